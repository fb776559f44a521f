/*
 * Keeps the current budget period's spending budget and works out the daily figures shown against
 * it. Budget rows are read and written through BudgetDbOperate, looked up by the pair of values
 * getField(1) and getField(2) derive from a timestamp. refreshBudget loads that row into
 * budgetLive. getDayBudget and getDayBalance read budgetLive, so they return 0.0 until a row with
 * a positive amountOut has been loaded. getSumAmount totals transaction amounts with raw SQL on a
 * worker thread. saveBudget posts an insert or update event after each write.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.MutableLiveData
import com.taldevan.smalldata.dbcenter.BudgetDbOperate
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.event.BudgetInsertEvent
import com.taldevan.smalldata.event.BudgetUpdateEvent
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.greendao.builder.BudgetBuilder
import com.taldevan.smalldata.utils.getField
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.timeIsPastMonth
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class BudgetViewModel : BaseViewModel() {
    val TAG = "BudgetViewModel"
    var budgetLive = MutableLiveData<SdBudget>()
    private var budgetDbOperate: BudgetDbOperate = DbManager.createBudgetOperate(this)
    /**
     * Column names come from the DAO properties, but the table name is literal. The four
     * placeholders are bound in order: start time, end time (both inclusive), in/out flag, and a
     * synchronize state that is excluded.
     */
    val SQL_SUM = "SELECT SUM(${SdTransactionDetailDao.Properties.TransactionAmount.columnName}) as total FROM SD_TRANSACTION_DETAIL WHERE ${SdTransactionDetailDao.Properties.TransactionTime.columnName} >= ? and ${SdTransactionDetailDao.Properties.TransactionTime.columnName} <= ? and ${SdTransactionDetailDao.Properties.InOut.columnName} = ? and ${SdTransactionDetailDao.Properties.SynchronizeState.columnName} != ?"

    /**
     * 查询当前时间预算对象
     */
    fun queryCurrBudget(callback: ((SdBudget?) -> Unit)) {
        val time = Date().time
        // The callback passes the lookup result straight through, including null when no budget
        // row matches the current period.
        budgetDbOperate.queryByTime(time.getField(1), time.getField(2)) {
            callback(it)
        }
    }

    @Synchronized
    fun getSumAmount(startTime: Long, endTime: Long, inout: Int, success: (Double) -> Unit) {
        thread {
            // The "-1" fills the excluded-synchronize-state placeholder, so rows soft-deleted with
            // state -1 (as deleteDetail does) are left out of the total.
            val ss = arrayOf(startTime.toString(),
                    endTime.toString(),
                    inout.toString(),
                    "-1")
            val daoSession = GreenDaoHelper.getDaoSession()!!
            val database = daoSession.database!!
            var cursor = database.rawQuery(SQL_SUM, ss)
            // An empty cursor makes success receive 0.0. Either way, success is invoked through
            // runOnUi, not on this worker thread.
            if (cursor.moveToNext()) {
                val double = cursor.getDouble(cursor.getColumnIndex("total"))
                logi(TAG, "${Thread.currentThread().name};double = " + double)
                runOnUi {
                    success(double)
                }
            } else {
                runOnUi {
                    success(0.0)
                }
            }
            cursor.close()
        }

    }

    fun saveBudget(budgetOut: Double, callback: ((Boolean) -> Unit)? = null) {
        val date = Date()
        val startTime = date.time.getField(1)
        val endTime = date.time.getField(2)
        budgetDbOperate.queryByTime(startTime, endTime) {
            // If a row exists for the current period it is edited in place rather than duplicated.
            // updateCount grows by one on each save.
            if (it != null) {
                it.amountOut = budgetOut
                val sdBudget = it
                sdBudget.apply {
                    updateCount += 1
                    updateTime = System.currentTimeMillis()
                    synchronizeState = 2
                }
                budgetDbOperate.update(sdBudget) {
                    callback?.invoke(it)
                    // Posted once the write has finished, so listeners re-read the stored row.
                    EventBus.getDefault().post(BudgetUpdateEvent())
                }
            } else {
                // When no row exists yet, a fresh budget is built from the amount alone. Listeners
                // get BudgetInsertEvent instead of BudgetUpdateEvent, so they can tell a first
                // save from an edit.
                val budget = BudgetBuilder(budgetOut).build()
                budgetDbOperate.insert(budget) {
                    callback?.invoke(it)
                    EventBus.getDefault().post(BudgetInsertEvent())
                }
            }
        }

    }

    /**
     * This is the only place here that fills budgetLive. It defaults to the current time, but any
     * timestamp selects that timestamp's budget period.
     */
    fun refreshBudget(time: Long = System.currentTimeMillis()) {
        budgetDbOperate.queryByTime(time.getField(1), time.getField(2)) {
            budgetLive.value = it
        }
    }

    /**
     * 根据time获取日预算
     */
    fun getDayBudget(time: Long? = null): Double {
        if (budgetLive.value == null || budgetLive.value!!.amountOut <= 0) return 0.0
        val calendar = GregorianCalendar.getInstance()
        if (time != null) calendar.timeInMillis = time
        // Setting the day to 1 and then rolling back one day wraps to the month's last day without
        // changing the month, giving the month length. For example, February in a non-leap year
        // gives 28. An amountOut of 3000 in a 30-day month yields 100 per day.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        val dayCount = calendar.get(Calendar.DAY_OF_MONTH)
        return budgetLive.value!!.amountOut / dayCount
    }

    /**
     * 获取每天需要真实消费的金额
     */
    fun getDayReal(currDouble: Double?, time: Long? = null): Double {
        if (currDouble == null || currDouble <= 0) return 0.0
        val calendar = GregorianCalendar.getInstance()
        if (time != null) calendar.timeInMillis = time
        // When timeIsPastMonth returns true, the divisor is the whole month length. Otherwise it
        // is today's day of month, e.g. 600 spent by the 20th gives 30 per day.
        if (timeIsPastMonth(calendar.timeInMillis)) {
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.roll(Calendar.DAY_OF_MONTH, -1)
        }
        val dayCount = calendar.get(Calendar.DAY_OF_MONTH)
        return currDouble / dayCount
    }

    /**
     * 计算每天的剩余额度
     */
    fun getDayBalance(currDouble: Double?, time: Long? = null): Double {
        if (budgetLive.value == null || budgetLive.value!!.amountOut <= 0) return 0.0
        val calendar = GregorianCalendar.getInstance()
        if (time != null) calendar.timeInMillis = time
        // For a time where timeIsPastMonth returns true, no remaining allowance is reported.
        if (timeIsPastMonth(calendar.timeInMillis)) return 0.0
        val currInt = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        val monthCount = calendar.get(Calendar.DAY_OF_MONTH)
        // Today counts as a remaining day. For example, amountOut 3000 with 1000 spent on day 21
        // of a 30-day month gives (3000 - 1000) / 10 = 200. Overspending clamps to 0.0.
        val balance = (budgetLive.value!!.amountOut - (currDouble
                ?: 0.0)) / (monthCount - currInt + 1)
        return if (balance <= 0) 0.0 else balance
    }

    fun getMaxDouble(d1: Double, d2: Double, d3: Double): Double {
        // On ties, earlier arguments win (d1 over d2, the running max over d3), which only matters
        // for signed zeros or NaN.
        var max = if (d1 >= d2) d1 else d2
        max = if (max < d3) d3 else max
        return max
    }
}
