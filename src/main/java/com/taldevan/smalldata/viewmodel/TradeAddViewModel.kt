/*
 * Turns the add-trade screen's input into database records and templates. queryDefaultTrade fills
 * in a starting TradeBo from the template whose id is in templateId. The public insertDetail maps
 * a TradeBo onto a new SdTransactionDetail and hands it to the private overload, which inserts it
 * off the main thread. inputToTemplate goes the other way, turning the current inputTrade into a
 * TemplateBean. The user-from and user-to fields in both come from base-class helpers.
 */
package com.taldevan.smalldata.viewmodel

import android.text.TextUtils
import android.util.Log

import androidx.databinding.ObservableField

import com.taldevan.smalldata.bean.TemplateBean
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.dbcenter.TradeTemplateDbOperate
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.createTransactionId

import java.util.Date

class TradeAddViewModel : BaseTradeViewModel() {

    val TAG = "TradeAddViewModel"

    private val templateDbOperate: TradeTemplateDbOperate = DbManager.createTemplateDbOperate(this)

    /**
     * A null or empty id makes queryDefaultTrade return null at once, with no database lookup.
     */
    var templateId: String? = ""

    override fun queryDefaultTrade(callback: (TradeBo?) -> Unit) {
        Log.d(TAG, "queryDefaultTransaction() called with: callback = $callback, templateId = $templateId")
        if (TextUtils.isEmpty(templateId)) {
            callback.invoke(null)
        } else {
            // The result comes back through the lambda, and a template that is not found also
            // gives the caller null.
            templateDbOperate.queryById(templateId) { data ->
                if (null == data) {
                    callback.invoke(null)
                } else {

                    val otherWise = getOtherWise(data.inOut, data.transactionUserFrom, data.transactionUserTo)
                    // Only the template's content is reused. The time is set to now, and the
                    // coordinates are fixed at -1.0 instead of being copied from the template.
                    val tradeBo = TradeBo(
                        transactionChannel = data.transactionChannel,
                        classification = data.classification,
                        classificationType = data.classificationType,
                        inout = data.inOut,
                        amount = data.transactionAmount,
                        otherwise = ObservableField(otherWise),
                        transactionTime = Date().time,
                        desc = ObservableField(data.desc),
                        templateName = ObservableField(data.templateName),
                        longitude = -1.0,
                        latitude = -1.0,
                        billBookId = data.billBookId
                    )

                    callback.invoke(tradeBo)
                }
            }
        }

    }

    /**
     * Precondition: classification, classificationType and transactionChannel must be non-null.
     * Otherwise the `!!` below throws before anything is inserted.
     */
    fun insertDetail(bean: TradeBo, callback: ((Boolean) -> Unit)?) {

        val sdTransactionDetail = SdTransactionDetail().apply {
            // A fresh id is made on each call, so calling twice with the same bean stores two
            // separate rows.
            transactionId = createTransactionId()
            classificationId = bean.classification!!.id
            classificationTypeId = bean.classificationType!!.id
            transactionTime = bean.transactionTime
            // noteTime records when the entry was made, while transactionTime keeps whatever time
            // the bean carries.
            noteTime = Date().time
            transactionAmount = bean.amount
            transactionUserFrom = getUserFrom(bean)
            transactionUserTo = getUserTo(bean)
            inOut = bean.inout
            transactionChannelId = bean.transactionChannel!!.id
            // New rows start at state 1. TradeDetailViewModel.delete later sets this to -1 instead
            // of removing the row.
            synchronizeState = 1
            longitude = bean.longitude
            latitude = bean.latitude
            // A null bill book id is stored as an empty string, whereas inputToTemplate passes it
            // through unchanged.
            billBookId = bean.billBookId ?: ""
            desc = bean.desc.get()
        }

        insertDetail(sdTransactionDetail, callback)

    }

    // Inserts on the IO dispatcher and reports the result on the main thread
    private fun insertDetail(sdTransactionDetail: SdTransactionDetail, callback: ((Boolean) -> Unit)?) {
        launchIO {
            val insert = GreenDaoHelper.getDaoSession()!!.sdTransactionDetailDao.insert(sdTransactionDetail)
            launchMain {
                // insert returns the new row id, so any positive id counts as success. A null
                // callback just skips the report.
                callback?.invoke(insert > 0)
            }
        }
    }

    /**
     * Returns null when classification, its type or the channel is missing, so callers must check
     * before saving a template.
     */
    fun inputToTemplate(): TemplateBean? {
        val inputTrade = inputTrade
        Log.i(TAG, "getInputData: $inputTrade")
        if (inputTrade.classification == null
            || inputTrade.classificationType == null
            || inputTrade.transactionChannel == null
        ) {
            return null
        }

        val templateBean = TemplateBean(
            classificationId = inputTrade.classification!!.id,
            classificationName = inputTrade.classification!!.name,
            classificationTypeId = inputTrade.classificationType!!.id,
            classificationTypeName = inputTrade.classificationType!!.name,
            amount = inputTrade.amount,
            inOut = inputTrade.inout,
            transactionChannelId = inputTrade.transactionChannel!!.id,
            transactionChannelName = inputTrade.transactionChannel!!.name,
            transactionUserFrom = getUserFrom(inputTrade),
            transactionUserTo = getUserTo(inputTrade),
            billBookId = inputTrade.billBookId,
            desc = inputTrade.desc.get(),
            longitude = -1.0,
            latitude = -1.0
        )

        return templateBean
    }
}
