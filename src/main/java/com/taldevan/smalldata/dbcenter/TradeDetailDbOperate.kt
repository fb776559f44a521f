/*
 * Reads and writes transaction detail rows in the SD_TRANSACTION_DETAIL table through the greenDAO
 * session from GreenDaoHelper. Most operations come in pairs: a blocking method that calls the DAO
 * directly, and a callback overload that runs that method inside launchIO and hands the result to
 * launchMain. Two raw SQL strings handle what the query builder does not: a count and sum per bill
 * book and direction, and a duplicate check that compares transaction times at a chosen precision.
 * Each call fetches the session again and asserts that it and its database are non-null, so a
 * missing session throws NullPointerException.
 */
package com.taldevan.smalldata.dbcenter

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.ViewModel

import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 * 流水详情本地数据库操作类
 *
 */
class TradeDetailDbOperate(vm: ViewModel?) : BaseDbOperate(vm) {

    /**
     * The two column aliases appear both in the SQL text and in the getColumnIndex lookups, so
     * renaming one place without the other makes the lookup return -1 and the fallback value be
     * used.
     */
    companion object {
        private const val TAG = "TradeDetailDbOperate"
        private const val COLUMN_NAME_NUMBER = "c_number"
        private const val COLUMN_NAME_TOTAL = "c_total"
    }

    /**
     * COUNT of ClassificationId counts only rows where that column is not null. The three
     * placeholders are bound in this order: bill book id, InOut value, and the excluded
     * SynchronizeState value.
     */
    private val SQL_BILL_BOOK_COUNT_AMOUNT =
        ("SELECT COUNT(${SdTransactionDetailDao.Properties.ClassificationId.columnName}) as $COLUMN_NAME_NUMBER, " +
                "SUM(${SdTransactionDetailDao.Properties.TransactionAmount.columnName}) as $COLUMN_NAME_TOTAL " +
                "FROM SD_TRANSACTION_DETAIL " +
                "WHERE ${SdTransactionDetailDao.Properties.BillBookId.columnName} = ? " +
                "and ${SdTransactionDetailDao.Properties.InOut.columnName} = ? " +
                "and ${SdTransactionDetailDao.Properties.SynchronizeState.columnName} != ?")

    fun queryBillBookCountAmount(
        isIn: Boolean,
        billBookId: String,
        callback: ((Int, Double) -> Unit)?
    ) {
        launchIO {
            // isIn is encoded as "1" or "0" to match the InOut column, and rows whose
            // SynchronizeState equals -1 are left out of both the count and the sum.
            val selectionArgs =
                arrayOf(billBookId, if (isIn) 1.toString() else 0.toString(), (-1).toString())

            val daoSession = GreenDaoHelper.getDaoSession()!!
            val db = daoSession.getDatabase()!!
            // use closes the cursor when the block ends, including when reading throws.
            db.rawQuery(SQL_BILL_BOOK_COUNT_AMOUNT, selectionArgs).use { cursor ->
                // 检查光标是否有数据行
                if (cursor.moveToFirst()) {
                    // 根据别名获取列索引
                    val totalIndex = cursor.getColumnIndex(COLUMN_NAME_TOTAL)
                    // An aggregate query without GROUP BY still returns one row when nothing
                    // matches. COUNT is 0 in that case and SUM is NULL, so the else branch below
                    // is only a guard.
                    val total = if (totalIndex >= 0) cursor.getDouble(totalIndex) else 0.0
                    val numberIndex = cursor.getColumnIndex(COLUMN_NAME_NUMBER)
                    val number = if (numberIndex >= 0) cursor.getInt(numberIndex) else 0
                    // The callback is optional. The cursor values are captured before the block is
                    // posted, so the cursor can close safely before the callback runs.
                    launchMain { callback?.invoke(number, total) }
                } else {
                    // 如果没有数据行，返回默认值
                    launchMain { callback?.invoke(0, 0.0) }
                }
            }
        }
    }

    /**
     * A null record is rejected on the caller's thread right away with false, and no background
     * work starts.
     */
    fun insert(data: SdTransactionDetail?, callback: ((Boolean) -> Unit)?) {
        if (data == null) {
            callback?.invoke(false)
            return
        }
        launchIO {
            // This resolves to the blocking insert overload below. Its result is posted back only
            // when a callback was given.
            val isSuccess = insert(data)
            if (callback != null) launchMain { callback.invoke(isSuccess) }
        }
    }

    /**
     *
     * @param timeStr String 时间
     * @param precision String  精确到'hour','minute','second'中的一个
     * @param amount Double 金额
     * @param inout String 是收入还是支出的判断字段
     * @return Boolean
     */
    suspend fun hasSameRecord(timeStr: String?, precision: String?, amount: Double, inout: String?): Boolean {
        Log.d(TAG, "hasSameRecord() called with: timeStr = $timeStr, precision = $precision, amount = $amount, inout = $inout")
        // The query is moved to Dispatchers.IO, so the suspend function can be awaited from a
        // main-thread coroutine.
        return withContext(Dispatchers.IO) {
            val daoSession = GreenDaoHelper.getDaoSession()!!
            val db = daoSession.getDatabase()!!
            // precision is bound three times because each WHEN branch has its own placeholder. The
            // order must follow SQL_SAME: three precisions, then the formatted time, the amount
            // and the inout value.
            db.rawQuery(
                SQL_SAME,
                arrayOf(precision, precision, precision, timeStr, amount.toString(), inout)
            ).use { cursor ->
                val ret = cursor.moveToFirst()
                Log.d(TAG, "hasSameRecord() called moveToFirst =$ret")
                ret
            }
        }
    }
    /**
     * TransactionTime is stored in milliseconds, so it is divided by 1000 and formatted in local
     * time. For example, with 'minute' it becomes 'YYYY-MM-DD HH:MM', and timeStr must use that
     * exact form. If precision is none of the three values, CASE yields NULL, nothing matches, and
     * hasSameRecord returns false. Amounts match within 0.01: a stored 12.345 matches 12.34
     * because the difference is 0.005.
     */
    private var SQL_SAME = (
        "SELECT * " +
        "FROM SD_TRANSACTION_DETAIL " +
        "WHERE (" +
        "CASE " +
        "   WHEN ? = 'hour' THEN strftime('%Y-%m-%d %H', ${SdTransactionDetailDao.Properties.TransactionTime.columnName}/1000, 'unixepoch','localtime')" +
        "   WHEN ? = 'minute' THEN strftime('%Y-%m-%d %H:%M', ${SdTransactionDetailDao.Properties.TransactionTime.columnName}/1000, 'unixepoch','localtime')" +
        "   WHEN ? = 'second' THEN strftime('%Y-%m-%d %H:%M:%S', ${SdTransactionDetailDao.Properties.TransactionTime.columnName}/1000, 'unixepoch','localtime')" +
        " END) = ? " +
        " AND ABS(${SdTransactionDetailDao.Properties.TransactionAmount.columnName} - ?) < 0.01 " +
        " and ${SdTransactionDetailDao.Properties.InOut.columnName} = ? "
        )

    /**
     * 插入一条流水详情
     *
     * @param data 流水详情数据
     * @return 是否插入成功
     */
    fun insert(data: SdTransactionDetail?): Boolean {
        // Success is judged by the row id greenDAO returns being positive.
        if (data == null) return false
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val id = daoSession.sdTransactionDetailDao.insert(data)
        return id > 0
    }

    fun update(data: SdTransactionDetail?, callback: ((Boolean) -> Unit)?) {
        if (data == null) {
            callback?.invoke(false)
            return
        }
        launchIO {
            val isSuccess = update(data)
            if (callback != null) launchMain { callback.invoke(isSuccess) }
        }
    }

    /**
     * 更新一条流水详情
     *
     * @param data 流水详情数据
     * @return 是否更新成功
     */
    fun update(data: SdTransactionDetail?): Boolean {
        if (data == null) return false
        val daoSession = GreenDaoHelper.getDaoSession()!!
        // The result is true whenever the DAO update returns without throwing. The method does not
        // check how many rows changed.
        daoSession.sdTransactionDetailDao.update(data)
        return true
    }

    fun delete(data: SdTransactionDetail?, callback: ((Boolean) -> Unit)?) {
        if (data == null) {
            callback?.invoke(false)
            return
        }
        launchIO {
            val isSuccess = delete(data)
            if (callback != null) launchMain { callback.invoke(isSuccess) }
        }
    }

    /**
     * 删除一条流水详情
     *
     * @param data 流水详情数据
     * @return 是否删除成功
     */
    fun delete(data: SdTransactionDetail?): Boolean {
        if (data == null) return false
        val daoSession = GreenDaoHelper.getDaoSession()!!
        // As with update, true only means the DAO delete call did not throw.
        daoSession.sdTransactionDetailDao.delete(data)
        return true
    }

    /**
     * Unlike insert, update and delete, the callback here is required and always runs through
     * launchMain, with null when nothing is found.
     */
    fun queryById(transactionId: String?, callback: (SdTransactionDetail?) -> Unit) {
        launchIO {
            val detail = queryById(transactionId)
            launchMain { callback.invoke(detail) }
        }
    }

    /**
     * 查询指定流水详情
     * @param transactionId 流水详情id
     */
    fun queryById(transactionId: String?): SdTransactionDetail? {
        // TextUtils.isEmpty covers both null and "", so no query is run for either.
        if (TextUtils.isEmpty(transactionId)) return null
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val sdTransactionDetailList = daoSession.sdTransactionDetailDao.queryBuilder()
            .where(SdTransactionDetailDao.Properties.TransactionId.eq(transactionId)).list()
        // If several rows share the transaction id, the first row of the unordered list is
        // returned.
        return if (sdTransactionDetailList != null && !sdTransactionDetailList.isEmpty()) {
            sdTransactionDetailList[0]
        } else {
            null
        }
    }

    fun queryNormalById(transactionId: String?, callback: (SdTransactionDetail?) -> Unit) {
        launchIO {
            val detail = queryNormalById(transactionId)
            launchMain { callback.invoke(detail) }
        }
    }

    /**
     * This is the same lookup as queryById, but it skips rows whose SynchronizeState equals
     * SYNCHRONIZE_STATE_DELETE.
     */
    fun queryNormalById(transactionId: String?): SdTransactionDetail? {
        if (TextUtils.isEmpty(transactionId)) return null
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val sdTransactionDetailList = daoSession.sdTransactionDetailDao.queryBuilder()
            .where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
            .where(SdTransactionDetailDao.Properties.TransactionId.eq(transactionId)).list()
        return if (sdTransactionDetailList != null && !sdTransactionDetailList.isEmpty()) {
            sdTransactionDetailList[0]
        } else {
            null
        }
    }

    /**
     * 查询所有的流水详情
     */
    fun queryAllList(): List<SdTransactionDetail> {
        // No SynchronizeState filter is applied, so rows of every state are returned, including
        // those marked deleted. A null result becomes an empty list.
        val daoSession = GreenDaoHelper.getDaoSession()!!
        var sdTransactionDetailList = daoSession.sdTransactionDetailDao.queryBuilder().list()
        if (sdTransactionDetailList == null) {
            sdTransactionDetailList = ArrayList()
        }
        return sdTransactionDetailList
    }


    /**
     * 查询未同步到云端的流水详情列表
     */
    fun queryUnsyncList(): List<SdTransactionDetail> {
        val daoSession = GreenDaoHelper.getDaoSession()!!
        // Every row whose SynchronizeState is not 0 is returned, and that includes rows in the
        // SYNCHRONIZE_STATE_DELETE state.
        var sdTransactionDetailList =
            daoSession.sdTransactionDetailDao.queryBuilder().where(
                SdTransactionDetailDao.Properties.SynchronizeState.notEq(
                    0
                )
            )
                .list()
        if (sdTransactionDetailList == null) {
            sdTransactionDetailList = ArrayList()
        }
        return sdTransactionDetailList
    }

    /**
     * 查询分页流水列表
     * @param currPage Int 当前页码
     * @param pageSize Int 每页的数量
     * @param billBookId String 账本ID
     * @param success Function1<List<SdTransactionDetail>, Unit> 回调函数
     */
    fun queryList(currPage: Int, pageSize: Int, billBookId: String, success: (List<SdTransactionDetail>) -> Unit) {
        launchIO {
            val daoSession = GreenDaoHelper.getDaoSession()!!
            // Pages start at 0. With currPage 2 and pageSize 20, offset 40 skips 40 rows and
            // returns rows 41 to 60, newest TransactionTime first, within one bill book, without
            // rows marked SYNCHRONIZE_STATE_DELETE.
            var sdTransactionDetailList =
                daoSession.sdTransactionDetailDao.queryBuilder()
                    .offset(currPage * pageSize)
                    .limit(pageSize)
                    .where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
                    .where(SdTransactionDetailDao.Properties.BillBookId.eq(billBookId))
                    .orderDesc(SdTransactionDetailDao.Properties.TransactionTime).list()
            // A null or empty result is replaced by a new empty list, so success never receives
            // null.
            if (sdTransactionDetailList == null || sdTransactionDetailList.isEmpty()) {
                sdTransactionDetailList = ArrayList()
            }
            launchMain { success.invoke(sdTransactionDetailList)}
        }
    }

    /**
     * 查询分页流水列表
     * @param currPage Int 当前页码
     * @param pageSize Int 每页的数量
     * @param billBookId String 账本ID
     */
    fun queryList(currPage: Int, pageSize: Int, billBookId: String): List<SdTransactionDetail> {
        // This is the same query as the callback overload but runs on the calling thread, so it
        // should not be called from the main thread.
        val daoSession = GreenDaoHelper.getDaoSession()!!
        var sdTransactionDetailList =
            daoSession.sdTransactionDetailDao.queryBuilder()
                .offset(currPage * pageSize).limit(pageSize)
                .where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
                .where(SdTransactionDetailDao.Properties.BillBookId.eq(billBookId))
                .orderDesc(SdTransactionDetailDao.Properties.TransactionTime).list()
        if (sdTransactionDetailList == null || sdTransactionDetailList.isEmpty()) {
            sdTransactionDetailList = ArrayList()
        }
        return sdTransactionDetailList
    }

    /**
     *
     * @param starTime 流水时间列表开始时间
     * @param endTime 流水时间列表结束时间
     */
    fun queryListByTime(starTime: Long, endTime: Long): List<SdTransactionDetail> {
        val daoSession = GreenDaoHelper.getDaoSession()!!
        // Both bounds are inclusive and use the same millisecond values as TRANSACTION_TIME. If
        // starTime is greater than endTime, nothing matches and the result is an empty list.
        var sdTransactionDetailList =
            daoSession.sdTransactionDetailDao.queryBuilder()
                .where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
                .where(SdTransactionDetailDao.Properties.TransactionTime.ge(starTime), SdTransactionDetailDao.Properties.TransactionTime.le(endTime))
                .orderDesc(SdTransactionDetailDao.Properties.TransactionTime).list()
        if (sdTransactionDetailList == null || sdTransactionDetailList.isEmpty()) {
            sdTransactionDetailList = ArrayList()
        }
        return sdTransactionDetailList
    }

    /**
     * This is a diagnostic that only writes query results to the log. It runs synchronously on the
     * calling thread and does not change any data.
     */
    @Deprecated("测试方法")
    fun debugTimeConversion(amount: Double, inout: String) {
        // 基础时间转换对比
        val query1 = """
        SELECT 
            TRANSACTION_TIME,
            datetime(TRANSACTION_TIME/1000, 'unixepoch') AS utc_time,
            datetime(TRANSACTION_TIME/1000, 'unixepoch', 'localtime') AS local_time,
            strftime('%Y-%m-%d %H:%M', datetime(TRANSACTION_TIME/1000, 'unixepoch')) AS utc_minute,
            strftime('%Y-%m-%d %H:%M', datetime(TRANSACTION_TIME/1000, 'unixepoch', 'localtime')) AS local_minute,
            TRANSACTION_AMOUNT,
            IN_OUT
        FROM SD_TRANSACTION_DETAIL
        WHERE ABS(TRANSACTION_AMOUNT - ?) < 0.1
          AND IN_OUT = ?
    """.trimIndent()

        val daoSession = GreenDaoHelper.getDaoSession()!!
        val db = daoSession.getDatabase()!!
        // Each matching row is logged with its time shown in UTC and in local time, at full
        // precision and truncated to the minute, to show how 'localtime' shifts the minute string
        // that SQL_SAME compares. Amounts here match within 0.1, not the 0.01 used by SQL_SAME.
        db.rawQuery(query1, arrayOf(amount.toString(), inout)).use { cursor ->
            Log.d("TIME_DEBUG", "Found ${cursor.count} matching records")
            while (cursor.moveToNext()) {
                // Columns are read by position, so the indices 0 to 6 must follow the SELECT list
                // order of query1.
                val rawTime = cursor.getLong(0)
                val utcTime = cursor.getString(1)
                val localTime = cursor.getString(2)
                val utcMinute = cursor.getString(3)
                val localMinute = cursor.getString(4)

                // This local amount shadows the parameter for the rest of the loop body.
                val amount = cursor.getDouble(5)
                val inOut = cursor.getString(6)

                Log.d("TIME_DEBUG", """
                Raw Time: $rawTime (${Date(rawTime)})
                UTC Time: $utcTime
                Local Time: $localTime
                UTC Minute: $utcMinute
                LOCAL Minute: $localMinute
                Amount: $amount
                In/Out: $inOut
            """.trimIndent())
            }
        }
        // 直接测试格式匹配
        val query2 = """
        SELECT 
            TRANSACTION_TIME,
            strftime('%Y-%m-%d %H:%M', datetime(TRANSACTION_TIME/1000, 'unixepoch', 'localtime')) AS converted_time
        FROM SD_TRANSACTION_DETAIL
        WHERE strftime('%Y-%m-%d %H:%M', datetime(TRANSACTION_TIME/1000, 'unixepoch', 'localtime')) = ?
    """.trimIndent()

        // 替换为您想要测试的确切格式字符串
       val testTime = "2023-10-25 14:30"

        // query2 applies the same local-minute formatting used by the 'minute' branch of SQL_SAME
        // to check whether testTime matches any stored row, and logs each match with its raw
        // millisecond value.
        db.rawQuery(query2, arrayOf(testTime)).use { cursor ->
            Log.d("FORMAT_TEST", "Testing format '$testTime': Found ${cursor.count} records")
            while (cursor.moveToNext()) {
                val rawTime = cursor.getLong(0)
                val convertedTime = cursor.getString(1)
                Log.d(
                    "FORMAT_TEST", "Raw: $rawTime (${Date(rawTime)}) => Converted: $convertedTime"
                )
            }
        }
    }
}
