/*
 * Backs a newest-first, paged list of transaction details and single-record lookups on them. Every
 * query filters out rows whose synchronize state equals SYNCHRONIZE_STATE_DELETE. Deletion is
 * soft: the row's state is changed, and a DetailDeleteEvent and a widget refresh follow.
 * refreshTransactionList and firstDetail query on the calling thread, while queryById queries on a
 * worker thread and reports back through runOnUi.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.MutableLiveData
import com.taldevan.network.api.ApiTransaction
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.event.DetailDeleteEvent
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.utils.updateGeneralWidget
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class DayToDayViewModel : BaseViewModel() {
    private val apiTransaction = ApiTransaction()

    var transactionList = MutableLiveData<List<SdTransactionDetail>>()
    /**
     * Zero-based page index. Callers set or advance it before calling refreshTransactionList,
     * which reads it when building the offset.
     */
    var currPage = 0

    val pageSize = 12

    fun refreshTransactionList() {
        val daoSession = GreenDaoHelper.getDaoSession()
        val sdTransactionDetailDao = daoSession!!.sdTransactionDetailDao!!
        val queryBuilder = sdTransactionDetailDao.queryBuilder()
        queryBuilder.where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
        // Newest transaction time first. Page 2 skips 24 rows and returns at most the next 12, and
        // an empty list means the page is past the end.
        transactionList.value = queryBuilder
                .offset(currPage * pageSize)
                .limit(pageSize)
                .orderDesc(SdTransactionDetailDao.Properties.TransactionTime)
                .list()
    }


    /**
     * 删除交易详情
     */
    fun deleteDetail(sdTransactionDetail: SdTransactionDetail) {
        // The row stays in the table with state -1 so the change can still be synchronized, and
        // the event and widget refresh run only after the update call.
        sdTransactionDetail.synchronizeState = -1
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val detailDao = daoSession.sdTransactionDetailDao!!
        detailDao.update(sdTransactionDetail)
        EventBus.getDefault().post(DetailDeleteEvent())
        SdApplication.context.updateGeneralWidget()
    }

    /**
     * 根据ID查询交易详情
     */
    fun queryById(detailId: String, success: ((SdTransactionDetail) -> Unit)) {
        thread {
            val daoSession = GreenDaoHelper.getDaoSession()!!
            val detailDao = daoSession.sdTransactionDetailDao!!
            val queryBuilder = detailDao.queryBuilder()
            queryBuilder.where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
            // The second where adds to the first, and greenDAO combines them with AND. If no live
            // row has this id, success is never called.
            val queryDetailList = queryBuilder.where(SdTransactionDetailDao.Properties.TransactionId.eq(detailId))
                    .list()
            if (queryDetailList.isNotEmpty()) {
                runOnUi { success(queryDetailList[0]) }
            }
        }

    }

    /**
     * 查询第一条记录
     */
    fun firstDetail(callback: ((SdTransactionDetail?) -> Unit)) {
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val detailDao = daoSession.sdTransactionDetailDao!!
        val queryBuilder = detailDao.queryBuilder()
        queryBuilder.where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
        // Ascending by transaction time with a limit of one yields the oldest live transaction.
        // The callback runs synchronously, with null when no live rows exist.
        val firstList = queryBuilder
                .offset(0)
                .limit(1)
                .orderAsc(SdTransactionDetailDao.Properties.TransactionTime)
                .list()
        if (firstList != null && firstList.size > 0) {
            callback(firstList[0])
        } else {
            callback(null)
        }
    }

}
