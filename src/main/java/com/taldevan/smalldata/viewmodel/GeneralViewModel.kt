/*
 * Supplies the home screen with spending and income totals, the budget balance and the app notice,
 * all published through LiveData. refreshInOut builds day, week and month time ranges and runs one
 * SQL sum per range on a background thread. Each result is posted back on the UI thread.
 * refreshBalance subtracts a spending amount passed in by the caller from the current month's
 * budget record. getAppNotice falls back to the notice cached in shared preferences when the
 * remote call fails.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.MutableLiveData
import com.taldevan.network.BaseApiCallback
import com.taldevan.network.api.ApiApp
import com.taldevan.network.bean.ApiNoticeBean
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.utils.getDayLimit
import com.taldevan.smalldata.utils.getField
import com.taldevan.smalldata.utils.getMonthLimit
import com.taldevan.smalldata.utils.getWeekLimit
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.greendao.GreenDaoHelper
import java.util.Calendar
import java.util.Date
import kotlin.concurrent.thread

/**
 * 首页显示---消费、通知等
 */
class GeneralViewModel: BaseViewModel() {

    var dayOut = MutableLiveData<Double?>() //本日支出
    var weekOut = MutableLiveData<Double?>() //本周支出
    var monthOut = MutableLiveData<Double?>() //本月支出
    var monthIn = MutableLiveData<Double?>() //本月收入
    var monthBalance = MutableLiveData<Double?>() //本月结余

    var appNotice = MutableLiveData<ApiNoticeBean?>() //app公告

    var apiApp = ApiApp()

    /**
     * Budget store that refreshBalance queries for the current month's budget record.
     */
    private var budgetDbOperate = DbManager.createBudgetOperate(this)

    val TAG = "GeneralViewModel"



    /**
     * 计算出sql求和语句
     */
    val SQL_SUM = "SELECT SUM(" + SdTransactionDetailDao.Properties.TransactionAmount.columnName +
            ") as total FROM SD_TRANSACTION_DETAIL WHERE " +
            SdTransactionDetailDao.Properties.TransactionTime.columnName + " >= ? and " +
            SdTransactionDetailDao.Properties.TransactionTime.columnName + " <= ? and " +
            SdTransactionDetailDao.Properties.InOut.columnName + " = ? and " +
            SdTransactionDetailDao.Properties.SynchronizeState.columnName + " != ?"

    /**
     * 获取相应条件下的金额总和
     */
    @Synchronized
    fun getSumAmountByTime(startTime: Long, endTime: Long, inout: Int, success: (Double) -> Unit) {
        //sql直接查询方式
        thread {
            // The bind order matches the four placeholders in SQL_SUM: an inclusive start and end
            // time, the in/out flag, and a sync state of -1 whose rows are left out of the sum.
            val ss = arrayOf("$startTime", "$endTime", "$inout", "-1")
            val dao = GreenDaoHelper.daoSession!!
            val rawQuery = dao.database!!.rawQuery(SQL_SUM, ss)
            if (rawQuery.moveToNext()) {
                val d = rawQuery.getDouble(rawQuery.getColumnIndex("total"))
                logi(TAG, Thread.currentThread().name + ";double = $d")
                // Results go through runOnUi so the callbacks can call setValue, which LiveData
                // only allows on the main thread.
                runOnUi { success.invoke(d) }
            } else runOnUi { success.invoke(0.0) }
            rawQuery.close()
        }
    }


    /**
     * 获取最新通知---1、远程，2、失败时读取本地缓存
     */
    fun getAppNotice() {
        apiApp.apiGetAppNotice("sd2fr865s67s5e9v52", object : BaseApiCallback<ApiNoticeBean>() {

            override fun onSuccess(data: ApiNoticeBean?) {
                // A notice is shown only if it passes isValidate; otherwise observers get null.
                if (data != null && data.isValidate()) {
                    appNotice.setValue(data)
                } else {
                    appNotice.setValue(null)
                }
                //将公告信息更新至本地缓存
                val helper = com.taldevan.smalldata.utils.SharedPreferencesHelper.getInstance()
                // The response is cached even when it is null or invalid, which is why onFailure
                // checks isValidate again before showing the cached notice.
                helper.putNotice(data)
            }

            override fun onFailure(code: String, message: String): Boolean {
                //失败时，从缓存中读取最新通知
                val helper = com.taldevan.smalldata.utils.SharedPreferencesHelper.getInstance()
                val notice = helper.getNotice()
                if (notice != null && notice.isValidate()) {
                    appNotice.setValue(notice)
                } else {
                    appNotice.setValue(null)
                }

                return true
            }
        })
    }

    /**
     * 更新消费收入(支出和收入)
     */
    fun refreshInOut() {
        // All three ranges use one timestamp, so the day, week and month boundaries stay
        // consistent even if the clock crosses midnight between calls.
        val currentTimeMillis = System.currentTimeMillis()
        val day = getDayLimit(currentTimeMillis)
        val week = getWeekLimit(currentTimeMillis)
        val month = getMonthLimit(currentTimeMillis)

        // Each call starts its own thread, so the four LiveData fields may update in any order.
        // Flag 0 feeds the spending fields and flag 1 feeds monthIn.
        getSumAmountByTime(day.get(0), day.get(1), 0) {
            dayOut.setValue(it)
        }
        getSumAmountByTime(week.get(0), week.get(1), 0) {
            weekOut.setValue(it)
        }
        getSumAmountByTime(month.get(0), month.get(1), 0) {
            monthOut.setValue(it)
        }
        getSumAmountByTime(month.get(0), month.get(1), 1) {
            monthIn.setValue(it)
        }
    }

    /**
     * 更新结余
     */
    fun refreshBalance(monthOut: Double) {
        val currentTimeMillis = Date().time
        // The year and month of the current time are the key used to look up this month's budget
        // record.
        val yearMonth = getField(currentTimeMillis, Calendar.YEAR) //年
        val month = getField(currentTimeMillis, Calendar.MONTH) //月

        budgetDbOperate.queryByTime(
            yearMonth,
            month
        ) {
            // A missing record, or a budget of zero or less, counts as no budget and gives null.
            // Otherwise, for example, a budget of 3000 with 1200 spent gives 1800, and spending
            // above the budget gives a negative balance.
            if (it == null || it.amountOut <= 0) { //无
                monthBalance.setValue(null)
            } else { //有---本月预算-本月消费
                val balance = it.amountOut - monthOut
                monthBalance.setValue(balance)
            }
        }
    }


}
