package com.taldevan.smalldata.activity

/**
 * String keys for the day, week, month and year time types.
 */
val TIME_TYPE_DAY = "day"
val TIME_TYPE_WEEK = "week"
val TIME_TYPE_MONTH = "month"
val TIME_TYPE_YEAR = "year"
