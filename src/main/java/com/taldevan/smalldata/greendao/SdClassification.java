package com.taldevan.smalldata.greendao;

import com.contrarywind.interfaces.IPickerViewData;
import com.taldevan.smalldata.bean.BaseBean;
import com.taldevan.smalldata.greendao.autogenerate.DaoSession;
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationTypeDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * Classification with a 4-digit id (1xxx expense, 2xxx income), seeded from R.array.init_classification.
 */
@Entity
public class SdClassification extends BaseBean implements IPickerViewData {

    @Id
    private Long id;

    private String name;

    /**
     * Colour when not selected, such as "#666666".
     */
    private String imgNormal;

    /**
     * Colour when selected; the charts use it too.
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

    @ToMany(referencedJoinProperty = "classificationId")
    private List<SdClassificationType> typeList;

    private transient DaoSession daoSession;

    @Generated
    public SdClassification(Long id, String name, String imgNormal, String imgSelected,
            String imgDisabled, String iconNormal, String iconSelected, String desc) {
        this.id = id;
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

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated
    public List<SdClassificationType> getTypeList() {
        if (typeList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SdClassificationTypeDao targetDao = daoSession.getSdClassificationTypeDao();
            List<SdClassificationType> typeListNew = targetDao._querySdClassification_TypeList(id);
            synchronized (this) {
                if (typeList == null) {
                    typeList = typeListNew;
                }
            }
        }
        return typeList;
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
