package com.taldevan.network.bean

/**
 * Mutable data class, so equals and hashCode follow current field values; billBookId is the only
 * nullable field.
 */
data class ApiTradeBean(
    var transactionId: String,  //交易ID
    var classificationId: String,  //分类ID
    var classificationTypeId: String,  //分类类型ID ===> 支出分类、收入分类
    var transactionTime: Long, //交易时间
    var noteTime: Long,  //记录时间
    var updateTime: Long, //记录更新时间
    var transactionAmount: Double, //交易金额
    var transactionUserFrom: String, //资金流出方 即付款人
    var transactionUserTo: String,  //资金流入方 即收款人
    var inOut: Int,  //收入 支出
    var payChannelId: String, //支付方式ID
    var longitude: Double,  //记录地经度
    var latitude: Double, //记录地维度
    var billBookId: String?,  //账本ID
    var desc: String //相应描述
)
