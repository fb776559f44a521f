/*
 * Shows one stored trade and lets it be deleted. When the lifecycle owner is created, the trade
 * named by tradeId is loaded into sdTradeDetail, followed by its bill book into sdBillBook. delete
 * works on whatever sdTradeDetail currently holds. It reports through deleteResult and tells other
 * screens over EventBus.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.taldevan.smalldata.dbcenter.BillBookDbOperate
import com.taldevan.smalldata.dbcenter.TradeDetailDbOperate
import com.taldevan.smalldata.event.DetailDeleteEvent
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.greendao.SdTransactionDetail

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class TradeDetailViewModel : BaseViewModel() {

    private val tradeOperate = TradeDetailDbOperate(this)

    private val billBookOperate = BillBookDbOperate(this)

    val sdTradeDetail = MutableLiveData<SdTransactionDetail?>()

    val sdBillBook = MutableLiveData<SdBillBook?>()

    var tradeId = ""

    val deleteResult = MutableLiveData<Boolean>()

    /**
     * tradeId must be assigned before the owner reaches onCreate, or the query runs with the empty
     * default.
     */
    override fun onCreate(owner: LifecycleOwner) {
        queryDetail(tradeId)

    }

    /**
     * With nothing loaded yet, this only posts false. The update runs on the calling thread, and
     * the row is kept but marked with state -1.
     */
    fun delete() {
        val sdTransactionDetail = sdTradeDetail.value
        if (null == sdTransactionDetail) {
            deleteResult.postValue(false)
            return
        }
        sdTransactionDetail.also {
            it.synchronizeState = -1
            GreenDaoHelper.getDaoSession()!!.sdTransactionDetailDao!!.update(it)
        }

        deleteResult.postValue(true)

        // The event is posted only after the row is updated.
        EventBus.getDefault().post(DetailDeleteEvent())

    }

    fun queryDetail(tradeId: String) {
        viewModelScope.launch {
            val sdTransactionDetail = tradeOperate.queryNormalById(tradeId)
            this@TradeDetailViewModel.sdTradeDetail.postValue(sdTransactionDetail)

            // This lookup waits for the detail query to finish. A trade that is not found passes a
            // null bill book id.
            val sdBillBook = billBookOperate.getById(sdTransactionDetail?.billBookId)
            this@TradeDetailViewModel.sdBillBook.postValue(sdBillBook)
        }
    }
}
