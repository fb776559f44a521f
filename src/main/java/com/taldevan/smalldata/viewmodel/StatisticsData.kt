/*
 * Mutable value holder for one statistics entry, whose two id fields may be null.
 */
package com.taldevan.smalldata.viewmodel

data class StatisticsData(
    var classifyId: String?,
    var classifyTypeId: String?,
    var name: String, // 餐饮
    var amount: Double,
    var color: String,  // 41379AC3
    var number: String
)
