package com.taldevan.smalldata.greendao;

import com.contrarywind.interfaces.IPickerViewData;
import com.taldevan.smalldata.bean.BaseBean;
import com.taldevan.smalldata.greendao.autogenerate.DaoSession;
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;

/**
 * Type within a classification; its 7-digit id is the classification id * 1000 + n. Seeded from
 * R.array.init_classification_type.
 */
@Entity
public class SdClassificationType extends BaseBean implements IPickerViewData {

    @Id
    private Long id;

    /**
     * Id of the owning classification (the first 4 digits of id).
     */
    private long classificationId;

    private String name;

    /**
     * Colour when not selected.
     */
    private String imgNormal;

    /**
     * Colour when selected.
     */
    private String imgSelected;

    /**
     * Colour when disabled; the seed data leaves it empty.
     */
    private String imgDisabled;

    /**
     * Icon when not selected, as "drawable/name".
     */
    private String iconNormal;

    /**
     * Icon when selected.
     */
    private String iconSelected;

    /**
     * Free note; the seed data leaves it empty.
     */
    private String desc;

    @ToOne(joinProperty = "classificationId")
    private SdClassification sdClassification;

    private transient DaoSession daoSession;

    private transient Long sdClassification__resolvedKey;

    @Generated
    public SdClassificationType(Long id, long classificationId, String name, String imgNormal,
            String imgSelected, String imgDisabled, String iconNormal, String iconSelected,
            String desc) {
        this.id = id;
        this.classificationId = classificationId;
        this.name = name;
        this.imgNormal = imgNormal;
        this.imgSelected = imgSelected;
        this.imgDisabled = imgDisabled;
        this.iconNormal = iconNormal;
        this.iconSelected = iconSelected;
        this.desc = desc;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClassificationId() {
        return this.classificationId;
    }

    public void setClassificationId(long classificationId) {
        this.classificationId = classificationId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgNormal() {
        return this.imgNormal;
    }

    public void setImgNormal(String imgNormal) {
        this.imgNormal = imgNormal;
    }

    public String getImgSelected() {
        return this.imgSelected;
    }

    public void setImgSelected(String imgSelected) {
        this.imgSelected = imgSelected;
    }

    public String getImgDisabled() {
        return this.imgDisabled;
    }

    public void setImgDisabled(String imgDisabled) {
        this.imgDisabled = imgDisabled;
    }

    public String getIconNormal() {
        return this.iconNormal;
    }

    public void setIconNormal(String iconNormal) {
        this.iconNormal = iconNormal;
    }

    public String getIconSelected() {
        return this.iconSelected;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** To-one relationship, resolved on first access. */
    @Generated
    public SdClassification getSdClassification() {
        long __key = this.classificationId;
        if (sdClassification__resolvedKey == null || !sdClassification__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SdClassificationDao targetDao = daoSession.getSdClassificationDao();
            SdClassification sdClassificationNew = targetDao.load(__key);
            synchronized (this) {
                sdClassification = sdClassificationNew;
                sdClassification__resolvedKey = __key;
            }
        }
        return sdClassification;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Pickers show the name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

}
