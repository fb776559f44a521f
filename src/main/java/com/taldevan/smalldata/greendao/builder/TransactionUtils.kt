/*
 * Builds string ids from a local-date prefix, the literal "00" and the current epoch milliseconds.
 */
package com.taldevan.smalldata.greendao.builder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Gives yyyyMMdd + "00" + millis; two calls in the same millisecond return equal ids.
 */
fun createTransactionId(): String {
    var t: String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
    t += "00" + System.currentTimeMillis()
    return t
}

fun createBudgetId(): String {
    var t: String = SimpleDateFormat("yyyyMM", Locale.CHINA).format(Date())
    t += "00" + System.currentTimeMillis()
    return t
}

fun createTemplateId(): String {
    var t: String = SimpleDateFormat("yyyyMM", Locale.CHINA).format(Date())
    t += "00" + System.currentTimeMillis()
    return t
}
