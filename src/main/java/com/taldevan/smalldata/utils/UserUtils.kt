/*
 * Computes a user grade from the local transaction table on a worker thread and passes one of the
 * six grade codes to the callback. It counts the non-deleted bills and finds the newest note time.
 * The count becomes a score of ten points per bill, less a penalty when nothing has been recorded
 * recently, and the score is compared against fixed fractions of a full score. An empty table or
 * any exception yields the lowest grade, so the callback is reached on every path, and always from
 * the background thread rather than the caller's.
 */
package com.taldevan.smalldata.utils

import android.util.Log
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import kotlin.concurrent.thread

const val USER_GRADE_S1 = "gs1"
const val USER_GRADE_S2 = "gs2"
const val USER_GRADE_S3 = "gs3"
const val USER_GRADE_S4 = "gs4"
const val USER_GRADE_S5 = "gs5"
const val USER_GRADE_S6 = "gs6"

private const val TAG = "UserUtils"

// 每次消费可以得到的分数
private const val standard_every_bill_score = 10L         // 一次账单10分
private const val standard_every_day_bill_count = 3L      // 一天最多计算3次账单

private const val standard_full_grade_month = 16L           // 多少个月评级达到满级
private const val standard_own_day = 21L
private const val standard_every_month_count = 31L          // 每月天数

// 满级分值
private const val std_full_score = standard_full_grade_month * standard_every_month_count * standard_every_day_bill_count * standard_every_bill_score
// 超过该时长（21小时）未记账开始扣分
private const val std_eliminate_time = 75600000L
// 每隔该时长（8小时）扣除一次账单的分数
private const val std_deduct_time = 28800000L

// 计算用户等级
fun clacUserGrade(callback: (userGrade: String) -> Unit) {
    // The work runs on a newly started thread, so the callback is invoked off the calling thread
    // and any UI work inside it needs its own switch to the main thread.
    thread {
        try {
            // Counts rows whose sync state is not -1, aliased as total so the cursor column can be
            // looked up by that name.
            val countSql = "SELECT COUNT(${SdTransactionDetailDao.Properties.Id.columnName}) as total FROM SD_TRANSACTION_DETAIL WHERE ${SdTransactionDetailDao.Properties.SynchronizeState.columnName} != -1"
            val db = GreenDaoHelper.getDaoSession()!!.database!!
            val currDataCursor = db.rawQuery(countSql, arrayOf())

            var currTotal = 0
            // use closes the cursor even if reading throws; when the query returns no row,
            // currTotal stays 0.
            currDataCursor.use {
                if (currDataCursor.moveToNext()) {
                    currTotal = currDataCursor.getInt(currDataCursor.getColumnIndex("total"))
                }
            }

            // 获取下最新的一条
            var lastTime = 0L
            // Takes only the newest non-deleted bill by note time; limit 1 keeps the load to that
            // single row.
            val orderbill = GreenDaoHelper.getDaoSession()!!.sdTransactionDetailDao!!
                .queryBuilder()
                .where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
                .orderDesc(SdTransactionDetailDao.Properties.NoteTime)
                .limit(1)
                .list()
            if (orderbill != null && orderbill.isNotEmpty()) {
                lastTime = orderbill[0].noteTime
            }

            // Either no bills or a zero or negative note time ends early with the lowest grade.
            if (currTotal <= 0 || lastTime <= 0) {
                Log.e(TAG, "clacUserGrade: 没有账单！！currTotal=$currTotal；lastTime=$lastTime")
                callback(USER_GRADE_S1)
                return@thread
            }

            // Each bill is worth 10 points and no per-day cap is applied here, so 500 bills give
            // 5000.
            val fullScore = currTotal * standard_every_bill_score
            val noRecordTime = System.currentTimeMillis() - lastTime
            // The penalty counts whole 8-hour blocks over the entire gap, not only the part past
            // 21 hours: a 30-hour gap is 108,000,000 ms, 108,000,000 / 28,800,000 = 3, so 30
            // points are taken, and a gap just over 21 hours already costs 20.
            val liquidatedDamagesScore = if (noRecordTime > std_eliminate_time) {
                // 超过21小时未记录数据，则每8小时扣除一次账单的分数
                noRecordTime / std_deduct_time * standard_every_bill_score
            } else {
                0L
            }

            // 优化分数
            val optimizedScore = fullScore - liquidatedDamagesScore

            // 当前总分
            val fullScoreD = std_full_score.toDouble()
            var grade: String
            // Thresholds are fractions of the full score 16 × 31 × 3 × 10 = 14,880, giving 0,
            // 1190.4, 2976, about 5554.7, about 9323.8 and 14,880.
            val standard1 = fullScoreD * 0.000
            val standard2 = fullScoreD * 0.080
            val standard3 = fullScoreD * 0.200
            val standard4 = fullScoreD * 0.3733
            val standard5 = fullScoreD * 0.6266
            val standard6 = fullScoreD * 1.000

            // Checked from the top down with strict greater-than, so a score equal to a threshold
            // falls to the grade below. Continuing the example, 5000 − 30 = 4970 exceeds 2976 but
            // not 5554.7 and yields gs3. Any score at or below 1190.4, including a negative one,
            // gives gs1.
            if (optimizedScore > standard6) {
                grade = USER_GRADE_S6
            } else if (optimizedScore > standard5) {
                grade = USER_GRADE_S5
            } else if (optimizedScore > standard4) {
                grade = USER_GRADE_S4
            } else if (optimizedScore > standard3) {
                grade = USER_GRADE_S3
            } else if (optimizedScore > standard2) {
                grade = USER_GRADE_S2
            } else {
                grade = USER_GRADE_S1
            }

            callback(grade)
            Log.i(TAG, "====================================================================== 分级标准 ======================================================================\n")
            Log.i(TAG, "    NONE   |- ${standard1}分 -|   G1   |- ${standard2} -|   G2   |- ${standard3} -|   G3   |- ${standard4} -|   G4   |- ${standard5} -|   G5   |- ${standard6} -|   G6\n")
            Log.i(TAG, "满级分值：$std_full_score，当前分值：$optimizedScore，最终等级：$grade")
            Log.i(TAG, "=====================================================================================================================================================\n")
        } catch (e: Exception) {
            // Any exception, including a null session, database or DAO hitting the !! checks, is
            // reported as gs1.
            callback(USER_GRADE_S1)
            Log.e(TAG, "clacUserGrade: ${e.message}")
        }
    }
}
