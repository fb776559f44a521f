/*
 * Turns local bill book, budget and transaction entities into the API beans used by the network
 * layer, and gives a bill book's state as display text. Each converter reads the receiver's fields
 * and builds a new bean in one step, with no shared state and no required call order.
 */
package com.taldevan.smalldata.utils

import com.taldevan.network.bean.ApiBillBookBean
import com.taldevan.network.bean.ApiBudgetBean
import com.taldevan.network.bean.ApiTradeBean
import com.taldevan.smalldata.R
import com.taldevan.smalldata.bean.AnBillBookState
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.greendao.SdTransactionDetail

/**
 * 各种sd的实体类转换
 */

/**
 * 预算的实体转换
 */
fun SdBudget.toApiBean(): ApiBudgetBean {
    val sd = this
    // Year and month go through toInt() because the API bean takes them as Int.
    return ApiBudgetBean(
        budgetId = sd.budgetId,
        year = sd.year.toInt(),
        month = sd.month.toInt(),
        amountIn = sd.amountIn,
        amountOut = sd.amountOut,
        updateTime = sd.updateTime,
        updateCount = sd.updateCount,
        desc = sd.desc
    )
}

/**
 * 账单明细的实体转换
 */
fun SdTransactionDetail.toApiBean(): ApiTradeBean {
    val sd = this
    // Category, category type and channel ids are sent as strings, and transactionChannelId is
    // renamed payChannelId; updateTime is filled from noteTime.
    return ApiTradeBean(
        transactionId = sd.transactionId,
        classificationId = sd.classificationId.toString(),
        classificationTypeId = sd.classificationTypeId.toString(),
        transactionTime = sd.transactionTime,
        noteTime = sd.noteTime,
        updateTime = sd.noteTime,
        transactionAmount = sd.transactionAmount,
        transactionUserFrom = sd.transactionUserFrom,
        transactionUserTo = sd.transactionUserTo,
        inOut = sd.inOut,
        payChannelId = sd.transactionChannelId.toString(),
        longitude = sd.longitude,
        latitude = sd.latitude,
        billBookId = sd.billBookId,
        desc = sd.desc
    )
}


/**
 * 账本的实体转换
 */
fun SdBillBook.toApiBean(): ApiBillBookBean {
    val sd = this
    // Every field keeps its name and value, so the bill book bean mirrors the entity.
    return ApiBillBookBean(
        billBookId = sd.billBookId,
        name = sd.name,
        state = sd.state,
        imageIconId = sd.imageIconId,
        createTime = sd.createTime,
        type = sd.type,
        updateTime = sd.updateTime,
        desc = sd.desc
    )
}


/**
 * 账本当前默认展示的状态
 * 正常
 * 对帐完毕
 * 停止记账
 */
fun SdBillBook.stateDesc(): String {
    val sd = this
    // A state matching none of the three constants falls back to the normal text, so the method
    // always returns a string.
    return when {
        sd.state == AnBillBookState.NORMAL -> string(R.string.txt_normal)
        sd.state == AnBillBookState.STOP_RECORD_DONE -> string(R.string.txt_stop_record_done)
        sd.state == AnBillBookState.CHECK_CALC_DONE -> string(R.string.txt_check_calc_done)
        else -> string(R.string.txt_normal)
    }
}
