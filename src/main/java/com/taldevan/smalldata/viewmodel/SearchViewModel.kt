/*
 * Backs a search screen over transaction details: each search first rebuilds two id lists of
 * classifications and classification types whose names match searchKey, then either loads one page
 * of matching, non-deleted details into transactionList or counts and sums matching amounts
 * through a raw SQL query. Both paths run on a worker thread started by the public method, fill
 * the shared conditionClass and conditionClassType lists before querying, and hand results back
 * through runOnUi. Deleting a detail only marks it, stores it and notifies listeners. Search
 * history lives in searchRecordList as a FixedList of capacity 20, loaded from and saved to
 * SharedPreferences as a "#"-joined string.
 */
package com.taldevan.smalldata.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.bean.FixedList
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.event.DetailDeleteEvent
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationTypeDao
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.updateGeneralWidget
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition

class SearchViewModel : BaseViewModel() {
    val TAG = "SearchViewModel"
    /**
     * Receives one page of results per refresh; each refresh replaces the previous page rather
     * than appending to it.
     */
    var transactionList: MutableLiveData<List<SdTransactionDetail>> = MutableLiveData()
    /**
     * Zero-based page index; refreshList skips currPage * pageSize rows, so page 2 starts at row
     * 24.
     */
    var currPage = 0
    val pageSize = 12
    /**
     * Counts rows and sums amounts for one in/out direction, skipping rows whose synchronize state
     * equals the second argument, and matching on description, either user field, exact amount or
     * the two id lists. The two %s slots are filled by String.format with comma-joined ids before
     * the six ? slots are bound, in the order calcSum builds them.
     */
    val SQL_SUM: String = ("SELECT COUNT("
            + SdTransactionDetailDao.Properties.ClassificationId.columnName
            + ") as number,"
            + "SUM(" + SdTransactionDetailDao.Properties.TransactionAmount.columnName + ") as total"
            + " FROM SD_TRANSACTION_DETAIL"
            + " WHERE " + SdTransactionDetailDao.Properties.InOut.columnName + " = ? "
            + " and " + SdTransactionDetailDao.Properties.SynchronizeState.columnName + " != ?"
            + " and (" + SdTransactionDetailDao.Properties.Desc.columnName + " like ?"
            + " OR " + SdTransactionDetailDao.Properties.TransactionUserFrom.columnName + " like ?"
            + " OR " + SdTransactionDetailDao.Properties.TransactionUserTo.columnName + " like ?"
            + " OR " + SdTransactionDetailDao.Properties.ClassificationId.columnName + " in (%s)"
            + " OR " + SdTransactionDetailDao.Properties.ClassificationTypeId.columnName + " in (%s)"
            + " OR " + SdTransactionDetailDao.Properties.TransactionAmount.columnName + " = ?"
            + " )")

    /**
     * Narrower variant used when the key is "我": only description and the two id lists are
     * matched, so it takes three bound arguments.
     */
    val SQL_SUM_2: String = ("SELECT COUNT("
            + SdTransactionDetailDao.Properties.ClassificationId.columnName
            + ") as number,"
            + "SUM(" + SdTransactionDetailDao.Properties.TransactionAmount.columnName + ") as total"
            + " FROM SD_TRANSACTION_DETAIL"
            + " WHERE " + SdTransactionDetailDao.Properties.InOut.columnName + " = ? "
            + " and " + SdTransactionDetailDao.Properties.SynchronizeState.columnName + " != ?"
            + " and (" + SdTransactionDetailDao.Properties.Desc.columnName + " like ?"
            + " OR " + SdTransactionDetailDao.Properties.ClassificationId.columnName + " in (%s)"
            + " OR " + SdTransactionDetailDao.Properties.ClassificationTypeId.columnName + " in (%s)"
            + ")")
    /**
     * Read by every query; an empty key short-circuits both the list refresh and the sum.
     */
    var searchKey: String = ""

    @Synchronized
    fun refreshTransactionList() {
        // @Synchronized covers only starting the thread; the id rebuild and the query run on the
        // new thread.
        thread {
            updateConditionClassAndType {
                refreshList()
            }
        }
    }
    private fun refreshList(){
        // An empty key publishes an empty list instead of querying.
        if (TextUtils.isEmpty(searchKey)) {
            runOnUi {
                transactionList.value = ArrayList()
            }
            return
        }

        val daoSession = GreenDaoHelper.getDaoSession()!!
        val sdTransactionDetailDao = daoSession.sdTransactionDetailDao!!
        val query: QueryBuilder<SdTransactionDetail> = sdTransactionDetailDao.queryBuilder()
        //where
        query.where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
        // Either string is null when no name matched.
        val conditionStringClass = getEqLongCondition(conditionClass, SdTransactionDetailDao.Properties.ClassificationId.columnName)
        val conditionStringClassType = getEqLongCondition(conditionClassType, SdTransactionDetailDao.Properties.ClassificationTypeId.columnName)

        if (!TextUtils.isEmpty(searchKey)) {
            // For "我" the user-name and amount conditions are dropped, leaving description and the
            // two id lists, the same matching as SQL_SUM_2.
            if ("我" == searchKey) {
                query.whereOr(SdTransactionDetailDao.Properties.Desc.like("%$searchKey%")
                        , WhereCondition.StringCondition(conditionStringClass)//id in (id1,id2)
                        , WhereCondition.StringCondition(conditionStringClassType)
                )
            } else {
                query.whereOr(SdTransactionDetailDao.Properties.TransactionUserFrom.like("%$searchKey%")
                        , SdTransactionDetailDao.Properties.TransactionUserTo.like("%$searchKey%")
                        , SdTransactionDetailDao.Properties.Desc.like("%$searchKey%")
                        , SdTransactionDetailDao.Properties.TransactionAmount.eq(searchKey)
                        , WhereCondition.StringCondition(conditionStringClass)
                        , WhereCondition.StringCondition(conditionStringClassType)
                )
            }
        }
        // Sorts newest first by TransactionTime, then takes pageSize rows after skipping earlier
        // pages, e.g. currPage 1 reads rows 12 to 23.
        val list = query.offset(currPage * pageSize)
                .limit(pageSize)
                .orderDesc(SdTransactionDetailDao.Properties.TransactionTime)
                .list()
        runOnUi{  transactionList.value = list }
    }

    /**
     * Filled by updateConditionClassAndType and read by both refreshList and calcSum, so each of
     * them must run after a rebuild for the current searchKey.
     */
    private var conditionClass = mutableListOf<Long>()
    private var conditionClassType = mutableListOf<Long>()
    private val classificationDbOperate = DbManager.createClassificationOperate(this)
    /**
     * Synchronized on the view model, so refresh and sum threads do not clear and refill the
     * shared id lists at the same time; the callback runs inside the lock on the caller's thread.
     */
    @Synchronized
    private fun updateConditionClassAndType(callback:()->Unit) {
        //查询Classification
        conditionClass.clear()
        conditionClassType.clear()
        // Classifications are matched through the operate object's own name lookup, while types
        // use a LIKE with % on both sides.
        val sdClassificationList = classificationDbOperate.queryByName(searchKey)
        for (classification in sdClassificationList) {
            conditionClass.add(classification.id)
        }
        //查询ClassificationType
        val list = GreenDaoHelper.getDaoSession()!!.sdClassificationTypeDao
                .queryBuilder()
                .where(SdClassificationTypeDao.Properties.Name.like("%$searchKey%"))
                .list()
        if (list != null) {
            for (type in list) {
                conditionClassType.add(type.id)
            }
        }
        callback()
    }

    /**
     * Adds an AND condition requiring the column to start with any of the ids, e.g. ids [3, 7]
     * give "( col like '3%' or col like '7%' )"; an empty list adds nothing.
     */
    private fun addLikeLongCondition(list: List<Long>, columnName: String, query: QueryBuilder<SdTransactionDetail>) {
        if (list.size > 0) {
            val result = StringBuffer()
            result.append("( ")
            result.append(columnName)
            result.append(" like '")
            result.append(list[0])
            result.append("%'")
            for (i in 1 until list.size) {
                result.append(" or ")
                result.append(columnName)
                result.append(" like '")
                result.append(list[i])
                result.append("%'")
            }
            result.append(" )")
            query.where(WhereCondition.StringCondition(result.toString()))
        }
    }

    /**
     * Joins the ids into an OR of equalities, e.g. [5, 9] gives "( col = 5 or col = 9 )"; returns
     * null for an empty list.
     */
    private fun getEqLongCondition(list: List<Long>, columnName: String): String? {
        if (list.size > 0) {
            val result = StringBuffer()
            result.append("( ")
            result.append(columnName)
            result.append(" = ")
            result.append(list[0])
            for (i in 1 until list.size) {
                result.append(" or ")
                result.append(columnName)
                result.append(" = ")
                result.append(list[i])
            }
            result.append(" )")
            return result.toString()
        }
        return null
    }

    /**
     * 1.更新同步状态为-1
     * 2.广播通知
     * 3.刷新桌面小部件
     */
    fun deleteDetail(sdTransactionDetail: SdTransactionDetail) {
        // Soft delete: the row stays in the table and the searches skip it through their
        // synchronize-state filter. This runs on the caller's thread.
        sdTransactionDetail.synchronizeState = -1 //-1标记为删除
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val sdTransactionDetailDao = daoSession.sdTransactionDetailDao!!
        sdTransactionDetailDao.update(sdTransactionDetail)
        // Listeners learn of the deletion through the event; this view model does not refresh
        // transactionList itself.
        EventBus.getDefault().post(DetailDeleteEvent())
        updateGeneralWidget(SdApplication.context)
    }
    /**
     * History stays null until refreshSearchRecord loads it, so add and delete return false before
     * then.
     */
    var searchRecordList:MutableLiveData<FixedList<String>> = MutableLiveData()
    fun refreshSearchRecord(){
        // The first call loads history: missing or empty stored text gives an empty list of
        // capacity 20, otherwise the stored string is split on "#".
        if (searchRecordList.value == null){
            val searchRecord = SharedPreferencesHelper.getInstance().searchRecord
            if (TextUtils.isEmpty(searchRecord)){
                searchRecordList.value = FixedList<String>(20)
            }else{
                searchRecordList.value = FixedList.fromString(searchRecord,"#",20)
            }
        }else {
            //通过view改变了数据:delete,不通知refresh
            searchRecordList.postValue(searchRecordList.value)
        }
    }
    /**
     * Both mutate the list in place without posting, so observers see the change only on the next
     * refreshSearchRecord or clear.
     */
    fun addSearchRecord(key:String):Boolean{
        return searchRecordList.value?.add(key) ?: false
    }
    fun deleteSearchRecord(key:String):Boolean{
        return searchRecordList.value?.remove(key) ?: false
    }
    fun clearSearchRecord(){
        // Skips posting when history is missing or already empty.
        if (searchRecordList.value != null && !searchRecordList.value!!.isEmpty()){
            searchRecordList.value?.clear()
            searchRecordList.postValue(searchRecordList.value)
        }
    }
    fun saveSearchRecord(){
        //存放到本地
        val s = searchRecordList.value?.toString("#")
        SharedPreferencesHelper.getInstance().putSearchRecord(s?:"")
    }
    @Synchronized
    fun getSumAmount(inout: Int, success: (amount:String, sum:String) -> Unit) {
        thread(start = true) {
            updateConditionClassAndType {
                calcSum(inout, success)
            }
        }
    }

    private fun calcSum(inout: Int, success: (amount:String, sum:String) -> Unit) {
        // An empty key reports "0.00" and "0" without touching the database.
        if (TextUtils.isEmpty(searchKey)){
            runOnUi {
                runOnUi {
                    success.invoke("0.00","0")
                }
            }
            return
        }
        //?的数量要和下面一致
        val ss = if ("我" == searchKey){
            val searkKey = listOf(inout.toString(), (-1).toString(), "%$searchKey%")
            SQL_SUM_2 to searkKey
        }else{
            val searkKey = listOf(inout.toString(), (-1).toString(), "%$searchKey%", "%$searchKey%", "%$searchKey%", searchKey)
            SQL_SUM to searkKey
        }
        val finalSql = ss.first
        val searkKey = ss.second
        var tStr = ""
        // Joins ids with commas, e.g. [4, 8] gives "4,8"; with no ids the string stays empty and
        // the clause becomes "in ()".
        if (conditionClass.size > 0) {
            val buffer = StringBuffer()
            for (i in conditionClass) {
                buffer.append(i.toString()).append(",")
            }
            tStr = buffer.substring(0, buffer.length - 1)
        }
        var t2Str = ""
        if (conditionClassType.size > 0) {
            val buffer = StringBuffer()
            for (i in conditionClassType) {
                buffer.append(i.toString()).append(",")
            }
            t2Str = buffer.substring(0, buffer.length - 1)
        }
        // Both placeholders are replaced before rawQuery, so the ids are inlined as text while the
        // search key is passed as bound arguments.
        val sql = String.format(finalSql,tStr,t2Str)
        val db = GreenDaoHelper.getDaoSession()!!.database!!
        val cursor = db.rawQuery(sql, searkKey.toTypedArray())
        // number is read as text and total as a double formatted by formatDouble; if the cursor
        // has no row, success is not called.
        if (cursor.moveToFirst()) {
            val number = cursor.getString(cursor.getColumnIndex("number"))
            val sum = cursor.getDouble(cursor.getColumnIndex("total"))
            logi(TAG, "${Thread.currentThread().name};double = $sum")
            runOnUi {  success.invoke(formatDouble(sum),number) }
        }
        cursor.close()
    }

    /**
     * Runs on a worker thread and passes the first non-deleted detail with that TransactionId to
     * success on the UI thread; with no match success is never called.
     */
    fun queryById(detailId: String, success: (detail: SdTransactionDetail) -> Unit) {
        thread(start = true) {
            val daoSession = GreenDaoHelper.getDaoSession()!!
            val sdTransactionDetailDao = daoSession.sdTransactionDetailDao!!
            val query: QueryBuilder<SdTransactionDetail> = sdTransactionDetailDao.queryBuilder()
            //where
            query.where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
            val list = query.where(SdTransactionDetailDao.Properties.TransactionId.eq(detailId))
                    .list()
            if (list.isNotEmpty()){
                runOnUi { success.invoke(list[0]) }
            }
        }
    }
}
