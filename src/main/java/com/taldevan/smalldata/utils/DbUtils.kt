package com.taldevan.smalldata.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val lastIdMillis = java.util.concurrent.atomic.AtomicLong()

/**
 * 创建账单id
 */
fun createTransactionId(): String {
    // The date prefix and the millisecond suffix come from separate clock reads; the suffix grows
    // by at least one per call, so calls within the same millisecond still get distinct ids.
    return SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date()) +
            "00" +
            lastIdMillis.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }
}

/**
 * 创建预算id
 */
fun createBudgetId(): String {
    return SimpleDateFormat("yyyyMM", Locale.CHINA).format(Date()) +
            "00" +
            System.currentTimeMillis()
}

/**
 * 创建模板id
 */
fun createTemplateId(): String {
    return SimpleDateFormat("yyyyMM", Locale.CHINA).format(Date()) +
            "00" +
            System.currentTimeMillis()
}

/**
 * 创建虚拟账簿id
 */
fun createBillBookId(): String {
    return SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date()) +
            "00" +
            System.currentTimeMillis()
}

/**
 * 创建虚拟账簿成员id
 */
fun createBillBookMemberId(): String {
    return SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date()) +
            "00" +
            System.currentTimeMillis()
}
