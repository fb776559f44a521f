package com.taldevan.smalldata.greendao;

import com.taldevan.smalldata.bean.BaseBean;
import com.taldevan.smalldata.greendao.autogenerate.DaoSession;
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationDao;
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationTypeDao;
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionChannelDao;
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionTemplateDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class SdTransactionTemplate extends BaseBean {
    private static final String TAG = "SdTransactionTemplate";

    @Transient
    public static final int SYNCHRONIZE_STATE_DONE = 0;
    /**
     * 同步状态-新建后待同步
     */
    @Transient
    public static final int SYNCHRONIZE_STATE_NEW = 1;
    /**
     * 同步状态-修改后待同步
     */
    @Transient
    public static final int SYNCHRONIZE_STATE_UPDATE = 2;

    @Id(autoincrement = true)
    private Long id;

    private String templateId;

    private String templateName;
    /**
     * 明细类型
     */
    @NotNull
    private long classificationId;

    /**
     * 具体分类
     */
    @NotNull
    private long classificationTypeId;

    /**
     * 记录时间戳
     */
    @NotNull
    private long transactionTime;

    /**
     * 添加时间戳
     */
    @NotNull
    private long noteTime;

    /**
     * 开销金额
     */
    @NotNull
    private double transactionAmount;

    /**
     * 发起用户
     */
    @NotNull
    private String transactionUserFrom;

    /**
     * 接收用户
     */
    @NotNull
    private String transactionUserTo;

    /**
     * 收入或支出
     */
    @NotNull
    private int inOut;

    /**
     * 交易渠道id
     */
    @NotNull
    private long transactionChannelId;

    /**
     * 与网络同步的状态
     * 0-已完成
     * 1-新建后待同步
     * 2-修改后待同步
     */
    @NotNull
    private int synchronizeState;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 账本id
     */
    @NotNull
    private String billBookId;

    /**
     * 备注
     */
    private String desc;

    @ToOne(joinProperty = "classificationId")
    private SdClassification classification = null;

    @ToOne(joinProperty = "classificationTypeId")
    private SdClassificationType classificationType = null;

    @ToOne(joinProperty = "transactionChannelId")
    private SdTransactionChannel transactionChannel;

    private transient DaoSession daoSession;

    private transient SdTransactionTemplateDao myDao;

    private transient Long classification__resolvedKey;

    private transient Long classificationType__resolvedKey;

    private transient Long transactionChannel__resolvedKey;

    @Generated(hash = 1432844908)
    public SdTransactionTemplate(Long id, String templateId, String templateName,
            long classificationId, long classificationTypeId, long transactionTime,
            long noteTime, double transactionAmount, @NotNull String transactionUserFrom,
            @NotNull String transactionUserTo, int inOut, long transactionChannelId,
            int synchronizeState, double longitude, double latitude,
            @NotNull String billBookId, String desc) {
        this.id = id;
        this.templateId = templateId;
        this.templateName = templateName;
        this.classificationId = classificationId;
        this.classificationTypeId = classificationTypeId;
        this.transactionTime = transactionTime;
        this.noteTime = noteTime;
        this.transactionAmount = transactionAmount;
        this.transactionUserFrom = transactionUserFrom;
        this.transactionUserTo = transactionUserTo;
        this.inOut = inOut;
        this.transactionChannelId = transactionChannelId;
        this.synchronizeState = synchronizeState;
        this.longitude = longitude;
        this.latitude = latitude;
        this.billBookId = billBookId;
        this.desc = desc;
    }

    @Generated(hash = 1971285647)
    public SdTransactionTemplate() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return this.templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public long getClassificationId() {
        return this.classificationId;
    }

    public void setClassificationId(long classificationId) {
        this.classificationId = classificationId;
    }

    public long getClassificationTypeId() {
        return this.classificationTypeId;
    }

    public void setClassificationTypeId(long classificationTypeId) {
        this.classificationTypeId = classificationTypeId;
    }

    public long getTransactionTime() {
        return this.transactionTime;
    }

    public void setTransactionTime(long transactionTime) {
        this.transactionTime = transactionTime;
    }

    public long getNoteTime() {
        return this.noteTime;
    }

    public void setNoteTime(long noteTime) {
        this.noteTime = noteTime;
    }

    public double getTransactionAmount() {
        return this.transactionAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionUserFrom() {
        return this.transactionUserFrom;
    }

    public void setTransactionUserFrom(String transactionUserFrom) {
        this.transactionUserFrom = transactionUserFrom;
    }

    public String getTransactionUserTo() {
        return this.transactionUserTo;
    }

    public void setTransactionUserTo(String transactionUserTo) {
        this.transactionUserTo = transactionUserTo;
    }

    public int getInOut() {
        return this.inOut;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public long getTransactionChannelId() {
        return this.transactionChannelId;
    }

    public void setTransactionChannelId(long transactionChannelId) {
        this.transactionChannelId = transactionChannelId;
    }

    public int getSynchronizeState() {
        return this.synchronizeState;
    }

    public void setSynchronizeState(int synchronizeState) {
        this.synchronizeState = synchronizeState;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getBillBookId() {
        return this.billBookId;
    }

    public void setBillBookId(String billBookId) {
        this.billBookId = billBookId;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1833827090)
    public SdClassification getClassification() {
        long __key = this.classificationId;
        if (classification__resolvedKey == null
                || !classification__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SdClassificationDao targetDao = daoSession.getSdClassificationDao();
            SdClassification classificationNew = targetDao.load(__key);
            synchronized (this) {
                classification = classificationNew;
                classification__resolvedKey = __key;
            }
        }
        return classification;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1392112157)
    public void setClassification(@NotNull SdClassification classification) {
        if (classification == null) {
            throw new DaoException(
                    "To-one property 'classificationId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.classification = classification;
            classificationId = classification.getId();
            classification__resolvedKey = classificationId;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 593751012)
    public SdClassificationType getClassificationType() {
        long __key = this.classificationTypeId;
        if (classificationType__resolvedKey == null
                || !classificationType__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SdClassificationTypeDao targetDao = daoSession
                    .getSdClassificationTypeDao();
            SdClassificationType classificationTypeNew = targetDao.load(__key);
            synchronized (this) {
                classificationType = classificationTypeNew;
                classificationType__resolvedKey = __key;
            }
        }
        return classificationType;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1802223191)
    public void setClassificationType(@NotNull SdClassificationType classificationType) {
        if (classificationType == null) {
            throw new DaoException(
                    "To-one property 'classificationTypeId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.classificationType = classificationType;
            classificationTypeId = classificationType.getId();
            classificationType__resolvedKey = classificationTypeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 192690997)
    public SdTransactionChannel getTransactionChannel() {
        long __key = this.transactionChannelId;
        if (transactionChannel__resolvedKey == null
                || !transactionChannel__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SdTransactionChannelDao targetDao = daoSession
                    .getSdTransactionChannelDao();
            SdTransactionChannel transactionChannelNew = targetDao.load(__key);
            synchronized (this) {
                transactionChannel = transactionChannelNew;
                transactionChannel__resolvedKey = __key;
            }
        }
        return transactionChannel;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 259914422)
    public void setTransactionChannel(@NotNull SdTransactionChannel transactionChannel) {
        if (transactionChannel == null) {
            throw new DaoException(
                    "To-one property 'transactionChannelId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.transactionChannel = transactionChannel;
            transactionChannelId = transactionChannel.getId();
            transactionChannel__resolvedKey = transactionChannelId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 311615441)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSdTransactionTemplateDao() : null;
    }

}
