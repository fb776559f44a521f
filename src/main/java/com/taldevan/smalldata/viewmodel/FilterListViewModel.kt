/*
 * Filters and pages transaction details from the greenDAO database for a list screen, and computes
 * a count and amount total under the same filters. The caller sets the condition fields
 * (description text, counterpart text, in/out flags, and class, class type and channel id lists),
 * which both refreshTransactionList and getSumAmountByTime read. refreshTransactionList builds a
 * QueryBuilder, while getSumAmountByTime assembles raw SQL from the string constants with
 * positional arguments. Background work hands results to callbacks through runOnUi, whereas
 * refreshTransactionList and the channel and class type lookups set LiveData values directly, so
 * they must be called on the main thread.
 */
package com.taldevan.smalldata.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.bean.PickerStringBean
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.event.DetailDeleteEvent
import com.taldevan.smalldata.globalDateEnd
import com.taldevan.smalldata.globalDateStart
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationTypeDao
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.updateGeneralWidget
import java.util.Calendar
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class FilterListViewModel : BaseViewModel() {
    val TAG = "FilterListViewModel"

    /**
     * Zero-based page index; page 2 skips 2 * 12 = 24 rows and returns rows 25 to 36.
     */
    var currPage = 0
    /**
     * When the two in/out flags are equal, whether both true or both false, no in/out filter is
     * applied.
     */
    var conditionDetailIn: Boolean = false
    var conditionDetailOut: Boolean = false
    var customTimes = arrayOf(
        System.currentTimeMillis(),
        System.currentTimeMillis()
    )
    var transactionList = MutableLiveData<List<SdTransactionDetail>>()
    val pageSize: Int = 12
    /**
     * Positional placeholders in order: start time, end time, in/out flag and the excluded
     * synchronize state. Fragments appended below add their placeholders after these four, so
     * argument order must follow append order.
     */
    val SQL_SUM = "SELECT COUNT(" +
            SdTransactionDetailDao.Properties.ClassificationId.columnName +
            ") as number," +
            "SUM(" +
            SdTransactionDetailDao.Properties.TransactionAmount.columnName +
            ") as total" +
            " FROM SD_TRANSACTION_DETAIL WHERE " +
            SdTransactionDetailDao.Properties.TransactionTime.columnName + " >= ? and " +
            SdTransactionDetailDao.Properties.TransactionTime.columnName + " <= ? and " +
            SdTransactionDetailDao.Properties.InOut.columnName + " = ? and " +
            SdTransactionDetailDao.Properties.SynchronizeState.columnName + " != ?"
    val SQL_DESC = " and " + SdTransactionDetailDao.Properties.Desc.columnName + " like ?"

    val SQL_OTHERWISE = " and (" + SdTransactionDetailDao.Properties.TransactionUserFrom.columnName + " like ? OR " +
            SdTransactionDetailDao.Properties.TransactionUserTo.columnName + " like ?)"

    /**
     * These three fragments carry a %s that String.format fills with comma-joined ids written into
     * the SQL text, not bound as arguments.
     */
    val SQL_CLASS = " and " + SdTransactionDetailDao.Properties.ClassificationId.columnName + " in (%s)"

    val SQL_CLASS_TYPE = " and " + SdTransactionDetailDao.Properties.ClassificationTypeId.columnName + " in (%s)"

    val SQL_CHANNEL = " and " + SdTransactionDetailDao.Properties.TransactionChannelId.columnName + " in (%s)"

    var conditionDesc: String = ""
    var conditionOtherwise: String = ""
    var conditionClass: MutableList<Long> = mutableListOf()
    var conditionClassType: MutableList<Long> = mutableListOf()
    var conditionChannel: MutableList<Long> = mutableListOf()

    val sdClassList = MutableLiveData<MutableList<SdClassification>>()
    val sdClassTypeList = MutableLiveData<List<SdClassificationType>>()
    val sdChannelList = MutableLiveData<List<SdTransactionChannel>>()
    var yearStartList: MutableList<PickerStringBean> = mutableListOf()
    var weekStartList: MutableList<PickerStringBean> = mutableListOf()

    private var classificationDbOperate = DbManager.createClassificationOperate(this)

    /**
     * Fills the year picker with every year from the global start year to the end year inclusive,
     * and the week picker with 1 to 52. Entries are appended, so a second call duplicates them.
     */
    fun init() {
        val start = globalDateStart().get(Calendar.YEAR)
        val end = globalDateEnd().get(Calendar.YEAR)
        for (i in start..end) {
            yearStartList.add(PickerStringBean(i.toString()))
        }
        for (i in 1..52) {
            weekStartList.add(PickerStringBean(i.toString()))
        }
    }

    fun initClassList() {
        // The query result arrives through the callback and is copied into a mutable list before
        // being published.
        classificationDbOperate.queryAll {
            sdClassList.value = it.toMutableList()
        }
    }

    fun initClassTypeList(classifyId: String) {
        sdClassTypeList.value = GreenDaoHelper.daoSession!!.sdClassificationTypeDao.queryBuilder()
            .where(SdClassificationTypeDao.Properties.ClassificationId.eq(classifyId)).list()
    }

    fun initChannelList() {
        sdChannelList.value =
            GreenDaoHelper.daoSession!!.sdTransactionChannelDao.queryBuilder().list()
    }

    /**
     * Every condition is ANDed; the two counterpart matches form one OR group. The time range
     * includes both ends and rows come newest first.
     */
    fun refreshTransactionList(startTime: Long, endTime: Long) {
        val sdTransactionDetailDao = GreenDaoHelper.daoSession!!.sdTransactionDetailDao!!
        val query = sdTransactionDetailDao.queryBuilder()

        // a synchronize state of -1 marks a deleted record
        query.where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
        // TextUtils.isEmpty treats null and "" alike, so either disables the description filter.
        if (!TextUtils.isEmpty(conditionDesc)) {
            query.where(SdTransactionDetailDao.Properties.Desc.like("%" + conditionDesc + "%"))
        }
        // Only one flag set restricts InOut, to 1 for income and 0 for expense.
        if (conditionDetailIn != conditionDetailOut) {
            if (conditionDetailIn) {
                query.where(SdTransactionDetailDao.Properties.InOut.eq(1))
            }
            if (conditionDetailOut) {
                query.where(SdTransactionDetailDao.Properties.InOut.eq(0))
            }
        }
        if (!TextUtils.isEmpty(conditionOtherwise)) {
            query.whereOr(
                SdTransactionDetailDao.Properties.TransactionUserFrom.like("%" + conditionOtherwise + "%"),
                SdTransactionDetailDao.Properties.TransactionUserTo.like("%" + conditionOtherwise + "%")
            )
        }
        // Each non-empty id list adds one bracketed OR group of equality tests; an empty list adds
        // no restriction.
        addEqLongCondition(conditionChannel,SdTransactionDetailDao.Properties.TransactionChannelId.columnName,query)
        addEqLongCondition(conditionClass,SdTransactionDetailDao.Properties.ClassificationId.columnName,query)
        addEqLongCondition(conditionClassType,SdTransactionDetailDao.Properties.ClassificationTypeId.columnName,query)

        // The offset and limit take effect after all where clauses, so paging runs over the
        // already filtered and sorted rows.
        query.offset(currPage * pageSize)
            .limit(pageSize)
            .where(SdTransactionDetailDao.Properties.TransactionTime.ge(startTime))
            .where(SdTransactionDetailDao.Properties.TransactionTime.le(endTime))
            .orderDesc(SdTransactionDetailDao.Properties.TransactionTime)

        val list = query.list()
        transactionList.value = list
    }

    /**
     * Adds one raw clause matching values that start with any listed id as text, so id 3 matches
     * 3, 30 and 312.
     */
    private fun addLikeLongCondition(
        list: List<Long>,
        fieldName: String,
        query: org.greenrobot.greendao.query.QueryBuilder<SdTransactionDetail>
    ) {
        if (list.size > 0) {
            val buffer = StringBuffer()
            buffer.append("( ")
                .append(fieldName)
                .append(" like '")
                .append(list[0])
                .append("%'")
            for (i in 1 until list.size) {
                buffer.append(" or ")
                    .append(fieldName)
                    .append(" like '")
                    .append(list[i])
                    .append("%'")
            }
            buffer.append(" )")
            query.where(
                org.greenrobot.greendao.query.WhereCondition.StringCondition(
                    buffer.toString()
                )
            )
        }
    }

    /**
     * For the list [3, 7] on column C it produces "( C = 3 or C = 7 )", which is ANDed into the
     * query as raw SQL.
     */
    private fun addEqLongCondition(
        list: List<Long>,
        fieldName: String,
        query: org.greenrobot.greendao.query.QueryBuilder<SdTransactionDetail>
    ) {
        if (list.size > 0) {
            val buffer = StringBuffer()
            buffer.append("( ")
                .append(fieldName)
                .append(" = ")
                .append(list[0])
            for (i in 1 until list.size) {
                buffer.append(" or ")
                    .append(fieldName)
                    .append(" = ")
                    .append(list[i])
            }
            buffer.append(" )")
            query.where(
                org.greenrobot.greendao.query.WhereCondition.StringCondition(
                    buffer.toString()
                )
            )
        }
    }

    /**
     * Keeps the row and only updates its state, so every query here that excludes the delete state
     * stops returning it. A DetailDeleteEvent is then posted and the widget refreshed, all on the
     * calling thread.
     */
    fun deleteDetail(sdTransactionDetail: SdTransactionDetail) {
        sdTransactionDetail.synchronizeState = -1
        GreenDaoHelper.daoSession!!.sdTransactionDetailDao!!.update(sdTransactionDetail)
        EventBus.getDefault().post(DetailDeleteEvent())
        SdApplication.context.updateGeneralWidget()
    }

    /**
     * The lock covers only starting the thread; the query body runs unguarded, and it reads the
     * condition fields when it executes, not when it is called.
     */
    @Synchronized
    fun getSumAmountByTime(startTime: Long, endTime: Long, inout: Int, success: (String, String) -> Unit) {
        thread {
            // The fourth argument, -1, fills the synchronize state != ? placeholder and so leaves
            // deleted rows out of the totals.
            val args = mutableListOf<String>(startTime.toString(), endTime.toString(), inout.toString(), (-1).toString())

            var sql = SQL_SUM
            // The description argument is added before the two counterpart arguments, which
            // matches the order their fragments are appended.
            if (!TextUtils.isEmpty(conditionDesc)) {
                args.add("%" + conditionDesc + "%")
                sql += SQL_DESC
            }
            if (!TextUtils.isEmpty(conditionOtherwise)) {
                args.add("%" + conditionOtherwise + "%")
                args.add("%" + conditionOtherwise + "%")
                sql += SQL_OTHERWISE
            }
            if (conditionClass.size > 0) {
                val buffer = StringBuffer()
                conditionClass.forEach {
                    buffer.append(it.toString()).append(",")
                }
                // The ids are joined with a trailing comma that substring drops, so [4, 9] becomes
                // "4,9," and then "in (4,9)". Each format call meets only the one %s just
                // appended.
                sql = String.format(sql + SQL_CLASS, buffer.substring(0, buffer.length - 1))
            }
            if (conditionClassType.size > 0) {
                val buffer = StringBuffer()
                conditionClassType.forEach {
                    buffer.append(it.toString()).append(",")
                }
                sql = String.format(sql + SQL_CLASS_TYPE, buffer.substring(0, buffer.length - 1))
            }
            if (conditionChannel.size > 0) {
                val buffer = StringBuffer()
                conditionChannel.forEach {
                    buffer.append(it.toString()).append(",")
                }
                sql = String.format(sql + SQL_CHANNEL, buffer.substring(0, buffer.length - 1))
            }
            val cursor = GreenDaoHelper.daoSession!!.database!!.rawQuery(sql, args.toTypedArray())

            // The callback receives the formatted total first and the count string second, and it
            // is skipped if the cursor has no row.
            if (cursor.moveToFirst()) {
                val number = cursor.getString(cursor.getColumnIndex("number"))
                val double = cursor.getDouble(cursor.getColumnIndex("total"))
                logi(TAG, Thread.currentThread().name + ";double = " + double)
                runOnUi { success(double.formatDouble(), number) }
            }
            // The values were already copied into locals, so closing here on the worker thread
            // does not affect the queued callback.
            cursor.close()
        }
    }

    /**
     * Looks up a non-deleted detail by TransactionId on a worker thread. If nothing matches, the
     * callback is never called; if several match, only the first is delivered.
     */
    fun queryById(detailId: String, success: (SdTransactionDetail) -> Unit) {
        thread {
            val query = GreenDaoHelper.daoSession!!.sdTransactionDetailDao!!.queryBuilder()
            query.where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
            val list = query.where(SdTransactionDetailDao.Properties.TransactionId.eq(detailId))
                .list()
            if (list.isNotEmpty()) {
                runOnUi {
                    success(list[0])
                }
            }
        }
    }

}
