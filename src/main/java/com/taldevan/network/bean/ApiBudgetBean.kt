/*
 * Mutable record of one budget for a year and month, with separate in and out amounts plus an
 * update count.
 */
package com.taldevan.network.bean

data class ApiBudgetBean(var budgetId: String,
                         var year: Int,
                         var month:Int,
                         var amountIn:Double,
                         var amountOut:Double,
                         var updateTime: Long,
                         var updateCount: Int,
                         var desc: String)
