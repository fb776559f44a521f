/*
 * Computes today's and this month's spending totals for the desktop widget by summing transaction
 * amounts in SQL. getCurrDateOut starts two getSumAmountByTime queries, each on its own thread.
 * Each result is posted back to the main looper, where a shared countdown delivers the bean once
 * both fields are filled. The order in which the two queries finish does not matter.
 */
package com.taldevan.smalldata.deskwidget

import android.os.Handler
import android.os.Looper
import com.taldevan.smalldata.bean.GeneralWidgetBean
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.utils.formatDate
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.getDayLimit
import com.taldevan.smalldata.utils.getMonthLimit
import com.taldevan.smalldata.utils.logi
import kotlin.concurrent.thread

class WidgetDataProvider {
    private val handler = Handler(Looper.getMainLooper())
    private val TAG = "WidgetDataProvider"
    /**
     * Sums amounts whose time lies inclusively between two bounds, with a given InOut value and a
     * SynchronizeState other than the fourth argument.
     */
    val SQL_SUM = ("SELECT SUM(${SdTransactionDetailDao.Properties.TransactionAmount.columnName}) as total FROM SD_TRANSACTION_DETAIL WHERE"
            + " ${SdTransactionDetailDao.Properties.TransactionTime.columnName} >= ?"
            + " and ${SdTransactionDetailDao.Properties.TransactionTime.columnName} <= ?"
            + " and ${SdTransactionDetailDao.Properties.InOut.columnName} = ?"
            + " and ${SdTransactionDetailDao.Properties.SynchronizeState.columnName} != ?")

    // inout 0为支出
    @Synchronized
    fun getCurrDateOut(success: (GeneralWidgetBean) -> Unit) {
        val time = System.currentTimeMillis()
        val todayTime = time.getDayLimit()
        val monthTime = time.getMonthLimit()
        // Both callbacks run on the main thread, so this counter goes from 2 to 0 without a race,
        // and success fires when the second result arrives.
        var num = 2
        val bean = GeneralWidgetBean(formatDate(time), "", "")
        getSumAmountByTime(
            todayTime[0], todayTime[1], 0
        ) { t ->
            bean.todayOut = formatDouble(t)
            num--
            if (num == 0) {
                success(bean)
            }
        }
        getSumAmountByTime(
            monthTime[0], monthTime[1], 0
        ) { t ->
            bean.monthOut = formatDouble(t)
            num--
            if (num == 0) {
                success(bean)
            }
        }
    }

    /**
     * The lock covers only starting the thread; the query itself runs unsynchronized on the new
     * thread.
     */
    @Synchronized
    fun getSumAmountByTime(
        startTime: Long,
        endTime: Long,
        inout: Int,
        success: (Double) -> Unit
    ) {
        thread(start = true) {
            val arg = arrayOf(
                startTime.toString(),
                endTime.toString(),
                inout.toString(),
                (-1).toString()
            )
            val cursor = GreenDaoHelper.daoSession!!.database!!.rawQuery(SQL_SUM, arg)
            // An aggregate query yields one row even when nothing matches, with total NULL.
            if (cursor.moveToNext()) {
                val t = cursor.getDouble(cursor.getColumnIndex("total"))
                logi(TAG, "${Thread.currentThread().name};double = $t")
                handler.post {
                    success(t)
                }
            } else {
                handler.post {
                    success(0.0)
                }
            }
            cursor.close()
        }
    }

}
