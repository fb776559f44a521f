/*
 * Loads the transaction details between startTime and endTime on an IO coroutine when the owner is
 * created, and publishes them to dataList.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.taldevan.smalldata.dbcenter.TradeDetailDbOperate
import com.taldevan.smalldata.greendao.SdTransactionDetail

class ReceiptViewModel : BaseViewModel() {
    /**
     * startTime and endTime are read only once, inside onCreate, so callers must set both before
     * the lifecycle reaches created.
     */
    var startTime: Long = 0L
    var endTime: Long = 0L
    private val tradeDetailDbOperate = TradeDetailDbOperate(this)
    var dataList = MutableLiveData<List<SdTransactionDetail>>()
    override fun onCreate(owner: LifecycleOwner) {
        launchIO {
            val list = tradeDetailDbOperate.queryListByTime(startTime, endTime)
            // postValue is used because this runs off the main thread.
            dataList.postValue(list)
        }
    }
}
