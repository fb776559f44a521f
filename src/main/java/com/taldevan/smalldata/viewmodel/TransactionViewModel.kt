/*
 * Holds one transaction detail in LiveData for observers and marks details as deleted. queryDetail
 * uses the same filter as NoteViewModel.queryDetail but publishes the first match, or null,
 * through sdTransactionDetail instead of a callback. deleteDetail rewrites the row's
 * synchronizeState and then posts a DetailDeleteEvent.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.MutableLiveData
import com.taldevan.smalldata.event.DetailDeleteEvent
import com.taldevan.smalldata.greendao.autogenerate.DaoSession
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import org.greenrobot.eventbus.EventBus

class TransactionViewModel : BaseViewModel() {

    /**
     * Set through value, not postValue, so queryDetail must run on the main thread.
     */
    val sdTransactionDetail = MutableLiveData<SdTransactionDetail?>()

    fun deleteDetail(detail: SdTransactionDetail) {

        // The row is updated rather than removed, so it stays in the table with synchronizeState
        // -1.
        detail.synchronizeState = -1
        val daoSession: DaoSession = GreenDaoHelper.getDaoSession()!!
        daoSession.sdTransactionDetailDao!!.update(detail)

        EventBus.getDefault().post(DetailDeleteEvent())
    }

    fun queryDetail(transactionId: String) {

        val daoSession: DaoSession = GreenDaoHelper.getDaoSession()!!
        val sdTransactionDetailDao: SdTransactionDetailDao =
            daoSession.sdTransactionDetailDao

        val list = sdTransactionDetailDao.queryBuilder()
            .where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
            .where(SdTransactionDetailDao.Properties.TransactionId.eq(transactionId)).list()

        if (list != null && list.size > 0) {
            sdTransactionDetail.value = list[0]
        } else {
            sdTransactionDetail.value = null
        }
    }


}
