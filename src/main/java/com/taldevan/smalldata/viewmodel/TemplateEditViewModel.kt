/*
 * Loads one transaction template by its id, turns it into a TradeBo for editing, and writes the
 * edited TradeBo values back onto the same template. createDefaultTemplate stores the id and
 * caches the query result in template. queryDefaultTrade reuses that cache when it is set, and
 * otherwise queries by templateId again. update works only on the cached object, so
 * createDefaultTemplate's result must have arrived before a save.
 */
package com.taldevan.smalldata.viewmodel

import android.text.TextUtils
import android.util.Log

import androidx.databinding.ObservableField

import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.dbcenter.TradeTemplateDbOperate
import com.taldevan.smalldata.greendao.SdTransactionTemplate

import java.util.Date

class TemplateEditViewModel : BaseTradeViewModel() {

    private val TAG = "Template2ViewModel"

    private var templateId: String = ""

    private var template: SdTransactionTemplate? = null

    private var templateDbOperate: TradeTemplateDbOperate = DbManager.createTemplateDbOperate(this)

    fun createDefaultTemplate(
        templateId: String,
    ) {
        this.templateId = templateId
        templateDbOperate.queryById(
            templateId,
            onResult = {
                this.template = it
            });
    }

    /**
     * Calls back with null when no id was set or no row matches. Otherwise it passes the converted
     * template, from the cache if there is one, else from a fresh query.
     */
    override fun queryDefaultTrade(callback: (TradeBo?) -> Unit) {
        if (null != template) {
            callback(convertToTradeBo(template!!));
            return;
        }

        Log.d(TAG, "queryDefaultTransaction() called with: callback = $callback")

        if (TextUtils.isEmpty(templateId)) {
            callback(null)
        } else {
            templateDbOperate.queryById(templateId, onResult = {
                if (null == it) {
                    callback(null)
                } else {
                    val u = convertToTradeBo(it);
                    callback(u)
                }
            })
        }
    }

    /**
     * The otherwise text is worked out by getOtherWise from the direction and both users, so it is
     * never read straight from the template. The text fields are wrapped in ObservableField.
     */
    private fun convertToTradeBo(it: SdTransactionTemplate): TradeBo {
        val inout = it.inOut
        val userFrom = it.transactionUserFrom
        val userTo = it.transactionUserTo
        val otherWise = getOtherWise(inout, userFrom, userTo);

        var u = TradeBo(
            transactionChannel = it.transactionChannel,
            classification = it.classification,
            classificationType = it.classificationType,
            inout = it.inOut,
            amount = it.transactionAmount,
            otherwise = ObservableField<String>(otherWise),
            transactionTime = it.transactionTime,
            desc = ObservableField<String>(it.desc),
            templateName = ObservableField<String>(it.templateName),
            longitude = it.longitude,
            latitude = it.latitude,
            billBookId = it.billBookId,
        );
        return u;
    }

    fun update(bean: TradeBo, callback: (Boolean, String) -> Unit) {
        // With no cached template, the method returns without ever invoking callback, so the
        // caller gets no failure signal.
        val template = this.template ?: return

        template?.templateName = bean.templateName.get()
        //设置分类
        template?.classificationId = bean.classification!!.id
        template?.classificationTypeId = bean.classificationType!!.id
        //流水必有创建时间
        template?.transactionTime = bean.transactionTime
        // noteTime always becomes the save moment in milliseconds, while transactionTime keeps the
        // value chosen in the bean.
        template?.noteTime = Date().time
        //交易金额
        template?.transactionAmount = bean.amount
        //交易来自用户
        template?.transactionUserFrom = getUserFrom(bean)
        template?.transactionUserTo = getUserTo(bean)
        //流水出入类型
        template?.inOut = bean.inout

        //交易渠道
        template?.transactionChannelId = bean.transactionChannel!!.id

        //附加字段: 同步
        template?.synchronizeState = 2
        template?.longitude = bean.longitude
        template?.latitude = bean.latitude

        //备注
        template?.desc = bean.desc.get()

        //流水本
        template?.billBookId = bean.billBookId ?: ""

        // The callback gets the update result together with the template's string templateId, not
        // its row key.
        templateDbOperate?.update(template, onResult = {
            callback?.invoke(it, template.templateId)
        })
    }

}
