package com.taldevan.smalldata.greendao;

import com.contrarywind.interfaces.IPickerViewData;
import com.taldevan.smalldata.bean.BaseBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Payment channel, seeded from R.array.init_transaction_channel.
 */
@Entity
public class SdTransactionChannel extends BaseBean implements IPickerViewData {

    @Id
    private Long id;

    private String name;

    /**
     * Icon as "drawable/name".
     */
    private String icon;

    /**
     * Free note.
     */
    private String desc;

    @Generated
    public SdTransactionChannel(Long id, String name, String icon, String desc) {
        this.id = id;
        this.name = name;
        this.icon = icon;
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

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Pickers show the name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

}
