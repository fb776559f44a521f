package com.taldevan.network.bean

/**
 * All fields are non-null vars; as a data class, equality and hashCode cover every field, so
 * mutating any one changes both.
 */
data class ApiTranslationBean(
    var transactionId: String,//	string	账单ID
    var classificationId: String,//	string	分类ID
    var classificationTypeId: String,//	string	分类类型
    var transactionTime: Long,//	long	交易时间
    var noteTime: Long,//	long	记录时间
    var updateTime: Long,//	long	更新时间
    var transactionAmount: Double,//	double	金额
    var transactionUserFrom: String,//	string	交易人From
    var transactionUserTo: String,//	string	交易人To
    var inOut: Int,//	int	类型
    var payChannelId: String,//	String	支付方式ID
    var longitude: Double,//	double	经度
    var latitude: Double,//	double	latitude
    var desc: String//	string	描述
)
