package com.taldevan.smalldata.greendao;

import com.taldevan.smalldata.bean.BaseBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A bill book (ledger); entries point at it through SdTransactionDetail.billBookId.
 */
@Entity
public class SdBillBook extends BaseBean {

    @Id(autoincrement = true)
    private Long id;

    /**
     * Business id, unique per book; backups and sync match on it.
     */
    private String billBookId;

    private String name;

    /**
     * 1 normal, 2 reconciled, 3 closed (see AnBillBookState).
     */
    private Integer state;

    /**
     * Cover id, a key of R.array.bill_book_cover.
     */
    private String imageIconId;

    private Long createTime;

    /**
     * 0 AA, 1 common (see AnBillBookType).
     */
    private Integer type;

    /**
     * Sync state; -1 marks a deleted book (see AnSyncState).
     */
    private Integer synchronizeState;

    /**
     * Free note.
     */
    private String desc;

    private long updateTime;

    @Generated
    public SdBillBook(Long id, String billBookId, String name, Integer state, String imageIconId,
            Long createTime, Integer type, Integer synchronizeState, String desc, long updateTime) {
        this.id = id;
        this.billBookId = billBookId;
        this.name = name;
        this.state = state;
        this.imageIconId = imageIconId;
        this.createTime = createTime;
        this.type = type;
        this.synchronizeState = synchronizeState;
        this.desc = desc;
        this.updateTime = updateTime;
    }

    @Generated
    public SdBillBook() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillBookId() {
        return this.billBookId;
    }

    public void setBillBookId(String billBookId) {
        this.billBookId = billBookId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getState() {
        return this.state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getImageIconId() {
        return this.imageIconId;
    }

    public void setImageIconId(String imageIconId) {
        this.imageIconId = imageIconId;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSynchronizeState() {
        return this.synchronizeState;
    }

    public void setSynchronizeState(Integer synchronizeState) {
        this.synchronizeState = synchronizeState;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
