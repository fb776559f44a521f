/*
 * Loads one stored transaction detail by id, turns it into a TradeBo for the base trade view
 * model, and writes edited TradeBo fields back to that same record. createDefaultTrade keeps the
 * id and caches the record that its callback lookup returns in detail. queryDefaultTrade answers
 * from that cache when it is filled and otherwise queries by the id again. update acts only once
 * the cache holds a record, so it depends on an earlier lookup having returned one.
 */
package com.taldevan.smalldata.viewmodel

import android.text.TextUtils
import android.util.Log

import androidx.databinding.ObservableField

import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.greendao.SdTransactionDetail

import java.util.Date

class TradeEditViewModel : BaseTradeViewModel() {
    private val TAG = "TradeEditViewModel"
    private var tradeId=""
    private var detail : SdTransactionDetail? = null
    private var detailDbOperate = DbManager.createTradeOperate(this)

    fun createDefaultTrade(tradeId: String) {
        this.tradeId=tradeId
        detailDbOperate.queryById(tradeId) {detail: SdTransactionDetail? ->
            this.detail = detail
        }
    }

    override fun queryDefaultTrade(callback: ((TradeBo?) -> Unit)) {
        detail?.let {
            callback.invoke(convertToTradeBo(it))
        }?: {
            Log.d(TAG, "queryDefaultTransaction() called with: callback = $callback")
            if (TextUtils.isEmpty(tradeId)) {
                callback.invoke(null)
            } else {
                detailDbOperate.queryById(tradeId) { it ->
                    if (it == null) {
                        callback.invoke(null)
                    } else {
                        val bo = convertToTradeBo(it)
                        callback.invoke(bo)
                    }
                }
            }
        }.invoke()
    }

    /**
     * The counterpart value comes from getOtherWise, fed by the direction flag and both user
     * fields; the ninth TradeBo argument always starts as an empty observable.
     */
    private fun convertToTradeBo(it: SdTransactionDetail): TradeBo {
        val inOut =  it.inOut
        val transactionUserFrom: String = it.transactionUserFrom
        val transactionUserTo: String = it.transactionUserTo
        val otherWise = getOtherWise(inOut, transactionUserFrom, transactionUserTo)

        return TradeBo(it.transactionChannel, it.classification,
                it.classificationType, it.inOut, it.transactionAmount, ObservableField(otherWise),
                it.transactionTime, ObservableField(it.desc), ObservableField(""), it.longitude,
                it.latitude, it.billBookId)
    }

    /**
     * With no cached record nothing is written and the callback never runs; otherwise noteTime is
     * stamped with the current time and the callback gets the store result plus the record's
     * transactionId.
     */
    fun update(bean: TradeBo, callback : ((Boolean, String) -> Unit)) {
        detail?.let {
            it.classificationId = bean.classification!!.id
            it.classificationTypeId = bean.classificationType!!.id
            it.transactionTime = bean.transactionTime
            it.noteTime = Date().time
            it.transactionAmount = bean.amount
            it.transactionUserFrom = getUserFrom(bean)
            it.transactionUserTo = getUserTo(bean)
            it.inOut = bean.inout
            it.transactionChannelId = bean.transactionChannel!!.id
            it.synchronizeState = 2
            it.longitude = bean.longitude
            it.latitude = bean.latitude
            it.billBookId = bean.billBookId?: ""
            it.desc = bean.desc.get()
            detailDbOperate.update(detail) { b : Boolean ->
                callback.invoke(b, it.transactionId)
            }
        }
    }
}
