/*
 * Names the three spans statistics can cover: week, month or year.
 */
package com.taldevan.smalldata.bean

/**
 * 统计的时间维度
 */
enum class TimeType {
    WEEK, MONTH, YEAR
}
