package com.taldevan.smalldata.greendao;

import com.taldevan.smalldata.bean.BaseBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Budget of one month.
 */
@Entity
public class SdBudget extends BaseBean {

    @Id(autoincrement = true)
    private Long id;

    /**
     * Business id, unique per budget; backups and sync match on it.
     */
    private String budgetId;

    private long year;

    /**
     * Month as Calendar.MONTH, so January is 0.
     */
    private long month;

    private double amountIn;

    private double amountOut;

    private long updateTime;

    private int updateCount;

    /**
     * Sync state (see AnSyncState).
     */
    private int synchronizeState;

    /**
     * Free note.
     */
    private String desc;

    @Generated
    public SdBudget(Long id, String budgetId, long year, long month, double amountIn,
            double amountOut, long updateTime, int updateCount, int synchronizeState, String desc) {
        this.id = id;
        this.budgetId = budgetId;
        this.year = year;
        this.month = month;
        this.amountIn = amountIn;
        this.amountOut = amountOut;
        this.updateTime = updateTime;
        this.updateCount = updateCount;
        this.synchronizeState = synchronizeState;
        this.desc = desc;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBudgetId() {
        return this.budgetId;
    }

    public void setBudgetId(String budgetId) {
        this.budgetId = budgetId;
    }

    public long getYear() {
        return this.year;
    }

    public void setYear(long year) {
        this.year = year;
    }

    public long getMonth() {
        return this.month;
    }

    public void setMonth(long month) {
        this.month = month;
    }

    public double getAmountIn() {
        return this.amountIn;
    }

    public void setAmountIn(double amountIn) {
        this.amountIn = amountIn;
    }

    public double getAmountOut() {
        return this.amountOut;
    }

    public void setAmountOut(double amountOut) {
        this.amountOut = amountOut;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getUpdateCount() {
        return this.updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public int getSynchronizeState() {
        return this.synchronizeState;
    }

    public void setSynchronizeState(int synchronizeState) {
        this.synchronizeState = synchronizeState;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
