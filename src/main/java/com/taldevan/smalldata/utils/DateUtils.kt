/*
 * Formats, parses and compares epoch-millisecond times with Locale.CHINA patterns in the device
 * default time zone, and computes inclusive [start, end] millisecond ranges for a day, week, month
 * or year. The Int-based range functions build a Calendar and hand its time to the matching Long
 * extension, which zeroes the smaller fields. roll moves a time by one year, month, week or day
 * and snaps the result to the start of the new period. Its week branch chains formatWeek, which
 * uses getWeekLimit, with rollWeek. Its month and day branches reuse the file-level calendar, and
 * the plain-function forms at the end delegate to the extensions.
 */
package com.taldevan.smalldata.utils

import android.content.Context
import com.taldevan.smalldata.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Month and day are not zero-padded in SimpleDateFormat terms, so 5 March 2024 formats as
 * 2024.3.5.
 */
const val DATE_DOT = "yyyy.M.d"
/**
 * This is the same date form plus 24-hour time with padded minutes and seconds, e.g. 2024.3.5
 * 09:07:00.
 */
const val DATE_DOT_TIME = "yyyy.M.d HH:mm:ss"

// 时间工具类
private const val TAG = "DateUtils"

//日历
private val calendar = GregorianCalendar.getInstance()

/**
 * 格式化日期
 * @param pattern 日期格式"yy/MM/dd"(默认)
 * @return 格式化后日期
 */
fun Long.formatDate(pattern: String = "yy/MM/dd"): String {
    // A new formatter is built on each call in the default time zone, and format reads the Long
    // receiver as epoch milliseconds.
    return SimpleDateFormat(pattern, Locale.CHINA).format(this)
}

/**
 * 通过时间戳获得当前时间的问候语
 */
fun Long.getDayTips(context: Context?): String {
    // Without a context no string resources can be read, so the tip is empty.
    if (context == null) return ""

    var tips = ""
    // The hour runs 0-23. Hours 0 and 23 match no range and fall to the late-night text, while 14,
    // for example, picks the afternoon text plus 好.
    when (Integer.parseInt(this.formatDate("HH"))) {
        in 1..4 -> tips = context.resources.getString(R.string.txt_wee_hours) + "了"
        in 5..7 -> tips = context.resources.getString(R.string.txt_morning) + "好"
        in 8..10 -> tips = context.resources.getString(R.string.txt_forenoon) + "好"
        in 11..12 -> tips = context.resources.getString(R.string.txt_noon) + "好"
        in 13..16 -> tips = context.resources.getString(R.string.txt_afternoon) + "好"
        in 17..18 -> tips = context.resources.getString(R.string.txt_nightfall) + "了"
        in 19..22 -> tips = context.resources.getString(R.string.txt_evening) + "好"
        else -> tips = context.resources.getString(R.string.txt_middle_night) + "了"
    }
    return tips
}

fun SimpleDateFormat.formatWeek(time: Long): String {
    // Only week 52 of the calendar year and week 1 of the next are checked, against their
    // Monday-to-Sunday ranges from getWeekLimit. A time inside either gets that week's year in the
    // label, e.g. a late-December day inside next year's week 1 becomes <year+1>-01.
    val year = SimpleDateFormat("yyyy", Locale.CHINA).format(time).toInt()
    val yearNext = year + 1
    val weekLimit52 = getWeekLimit(year, 52)
    val weekLimit01 = getWeekLimit(yearNext, 1)

    // Any other time is formatted with the receiver's own pattern, which roll passes as yyyy-ww.
    return when (time) {
        in weekLimit52[0]..weekLimit52[1] -> "$year-52"
        in weekLimit01[0]..weekLimit01[1] -> "$yearNext-01"
        else -> format(time)
    }
}

/**
 * 获取日期field
 * @param field 日历中年月日
 * @return 结果
 */
fun Long.getField(field: Int): Int {
    // This uses a fresh Calendar in the default zone and locale, and field takes Calendar
    // constants, so MONTH comes back 0-based.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return calendar.get(field)
}


/**
 * 时间戳转化为字符串
 * @param format 时间格式，缺省时使用默认时间格式
 */
fun timeToString(time: Long, format: String = "yyyy年MM月dd日 HH:mm:ss"): String =
    SimpleDateFormat(format, Locale.CHINA).format(Date(time))

/**
 * 字符串转化为时间戳
 * @param format 时间格式，缺省时使用默认时间格式
 */
fun stringToTime(time: String, format: String = "yyyy年MM月dd日 HH:mm:ss"): Long =
    SimpleDateFormat(format, Locale.CHINA).parse(time).time

fun timeIsDay(time: Long = System.currentTimeMillis()): Boolean {
    val hour = SimpleDateFormat("HH", Locale.CHINA).format(Date(time))
    var hourInt = 0
    try {
        hourInt = Integer.parseInt(hour)
    } catch (e: Exception) {
    }
    // Day means hours 6 through 17: 17:59 is true and 18:00 is false. An unparsable hour stays 0
    // and counts as night.
    return hourInt >= 6 && hourInt < 18
}

/**
 * 是否为今天
 */
fun timeIsToday(time: Long): Boolean =
    timeToString(time, "yyyyMMdd") == timeToString(System.currentTimeMillis(), "yyyyMMdd")

/**
 * 是否为同一天
 */
fun isSameDay(time1: Long, time2: Long): Boolean =
    timeToString(time1, "yyyyMMdd") == timeToString(time2, "yyyyMMdd")

/**
 * 是否为同一月
 */
fun isSameMonth(time1: Long, time2: Long): Boolean =
    timeToString(time1, "yyyyMM") == timeToString(time2, "yyyyMM")

/**
 * 是否为本月之前的月份
 */
fun timeIsPastMonth(time: Long): Boolean =
    timeToString(time, "yyyyMM").toInt() < timeToString(Date().time, "yyyyMM").toInt()

/**
 * 是否为本月
 */
fun timeIsNowMonth(time: Long): Boolean =
    timeToString(time, "yyyyMM") == timeToString(System.currentTimeMillis(), "yyyyMM")

/**
 * 是否为本月之后的月份
 */
fun timeIsFutureMonth(time: Long): Boolean =
    timeToString(time, "yyyyMM").toInt() > timeToString(Date().time, "yyyyMM").toInt()

/**
 * 时间区间
 * @return array long[0]= start time ; long[1]= end time
 */
fun getDayLimit(year: Int, month: Int, day: Int): Array<Long> {
    // Calendar.MONTH is 0-based, so month 0 is January. Because the default calendar is lenient, a
    // day past the month's end carries over, e.g. day 31 of month 3 (April) becomes 1 May.
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month)
    calendar.set(Calendar.DAY_OF_MONTH, day)
    return calendar.timeInMillis.getDayLimit()
}

/**
 * 时间区间
 * @return array long[0]= start time ; long[1]= end time
 */
fun Long.getDayLimit(): Array<Long> {
    // Both ends fall on the receiver's calendar day in the default zone, from 00:00:00.000 to
    // 23:59:59.999, so callers can test start <= t <= end.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // 开始时间
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val startTime = calendar.time.time
    // 结束时间
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    val endTime = calendar.time.time
    logi(
        "getDayLimit",
        "start Time = $startTime ${SimpleDateFormat(
            "MM-dd",
            Locale.CHINA
        ).format(startTime)}；end Time = $endTime ${SimpleDateFormat(
            "MM-dd",
            Locale.CHINA
        ).format(endTime)}"
    )
    return arrayOf(startTime, endTime)
}

/**
 * 时间区间
 * @return array long[0]= start time ; long[1]= end time
 */
fun getWeekLimit(year: Int, week: Int): Array<Long> {
    val calendar = Calendar.getInstance()
    // Monday is made the week start before WEEK_OF_YEAR is applied. The day of week stays today's,
    // and the Long overload then moves to that week's Monday.
    calendar.firstDayOfWeek = Calendar.MONDAY
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.WEEK_OF_YEAR, week)
    return calendar.timeInMillis.getWeekLimit()
}

/**
 * 时间区间
 * @return array long[0]= start time ; long[1]= end time
 */
fun Long.getWeekLimit(): Array<Long> {
    val calendar = Calendar.getInstance()
    calendar.firstDayOfWeek = Calendar.MONDAY
    calendar.timeInMillis = this
    // With Monday as the first day, setting DAY_OF_WEEK to Monday stays inside the receiver's
    // Monday-to-Sunday week, so a Sunday maps back six days rather than forward one.
    val day = calendar.firstDayOfWeek
    calendar.set(Calendar.DAY_OF_WEEK, day)
    // 开始时间
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val startTime = calendar.time.time
    // 结束时间
    calendar.set(Calendar.DAY_OF_WEEK, day + 6)
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    val endTime = calendar.time.time
    logi(
        "getWeekLimit",
        "start Time = $startTime ${SimpleDateFormat(
            "MM-dd",
            Locale.CHINA
        ).format(startTime)}；end Time = $endTime ${SimpleDateFormat(
            "MM-dd",
            Locale.CHINA
        ).format(endTime)}"
    )
    return arrayOf(startTime, endTime)
}

/**
 * 时间区间
 * @return array long[0]= start time ; long[1]= end time
 */
fun getMonthLimit(year: Int, month: Int): Array<Long> {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month)
    // Day 1 is set before the calendar recomputes so today's day of month cannot spill over. Run
    // on the 31st with month 1 (February), the date would otherwise land in March.
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    return calendar.timeInMillis.getMonthLimit()
}

/**
 * 时间区间
 * @return array long[0]= start time ; long[1]= end time
 */
fun Long.getMonthLimit(): Array<Long> {
    val calendar = GregorianCalendar.getInstance()
    calendar.timeInMillis = this
    // 开始时间
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val startTime = calendar.time.time
    // 结束时间
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    // roll changes only the day and wraps within the month, leaving month and year alone. Rolling
    // day 1 back by one therefore gives the month's last day, e.g. the 29th in February 2024,
    // still at 23:59:59.999.
    calendar.roll(Calendar.DAY_OF_MONTH, -1)
    val endTime = calendar.time.time
    logi(
        "getMonthLimit",
        "start Time = $startTime ${SimpleDateFormat(
            "MM-dd",
            Locale.CHINA
        ).format(startTime)}；end Time = $endTime ${SimpleDateFormat(
            "MM-dd",
            Locale.CHINA
        ).format(endTime)}"
    )
    return arrayOf(startTime, endTime)
}

/**
 * 时间区间
 * @return array long[0]= start time ; long[1]= end time
 */
fun getYearLimit(year: Int): Array<Long> {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, 0)
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    return calendar.timeInMillis.getYearLimit()
}

/**
 * 时间区间
 * @return array long[0]= start time ; long[1]= end time
 */
fun Long.getYearLimit(): Array<Long> {
    val calendar = GregorianCalendar.getInstance()
    calendar.timeInMillis = this
    // 开始时间
    calendar.set(Calendar.MONTH, 0)
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val startTime = calendar.time.time
    // 结束时间
    calendar.set(Calendar.MONTH, 11)
    // December always has 31 days, so the end is 31 December 23:59:59.999 of the receiver's year.
    calendar.set(Calendar.DAY_OF_MONTH, 31)
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    val endTime = calendar.time.time
    logi(
        "getYearLimit",
        "start Time = $startTime ${SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.CHINA
        ).format(startTime)}；end Time = $endTime ${SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.CHINA
        ).format(endTime)}"
    )
    return arrayOf(startTime, endTime)
}

/**
 * 时间滚动
 * @return 时间戳
 */
fun roll(time: String, field: Int, up: Boolean): Long {
    // Only YEAR, MONTH, WEEK_OF_YEAR and DAY_OF_MONTH get a parser, each matching the period the
    // Long overload steps.
    val timeFormat = when (field) {
        Calendar.YEAR -> SimpleDateFormat("yyyy", Locale.CHINA)
        Calendar.MONTH -> SimpleDateFormat("yyyy-MM", Locale.CHINA)
        Calendar.WEEK_OF_YEAR -> SimpleDateFormat("yyyy-ww", Locale.CHINA)
        Calendar.DAY_OF_MONTH -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        else -> {
            loge(TAG, "the field not support!")
            null
        }
    }
    // The string must match the chosen pattern, e.g. 2024-03 for MONTH, or parse throws
    // ParseException. An unsupported field leaves null for the !!.
    return roll(timeFormat!!.parse(time).time, field, up)
}

/**
 * 时间滚动
 * @param time 时间戳
 * @param field 时间滚动的field
 * @param up 是否向上滚动
 * @return 时间戳
 */
fun roll(time: Long, field: Int, up: Boolean): Long {
    // newTime starts as the input, so the unsupported-field branch returns the time unchanged.
    var newTime = time
    val result = when (field) {
        Calendar.YEAR -> {//年
            //获取日历年月日
            val dateFormat = SimpleDateFormat("yyyy", Locale.CHINA)
            val yearStr = dateFormat.format(time)
            var year = Integer.parseInt(yearStr)
            if (up) {
                year += 1
            } else {
                year -= 1
            }
            // Parsing a bare year gives 1 January 00:00, e.g. any 2023 time rolled up gives
            // 2024-01-01 00:00.
            dateFormat.parse(year.toString()).time
        }

        Calendar.MONTH -> {//月
            //获取日历年月日
            val dateFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
            val yearMonthStr = dateFormat.format(time)
            // Formatting then parsing with yyyy-MM truncates the time to the first of the month at
            // 00:00.
            val timeOfFirstDate = dateFormat.parse(yearMonthStr)
            logi(TAG, "timeOfFirstDate = $timeOfFirstDate")
            newTime = timeOfFirstDate?.time ?: newTime
            // This is the file-level calendar shared with the DAY_OF_MONTH branch, and both
            // branches assign timeInMillis before using it.
            calendar.timeInMillis = timeOfFirstDate.time
            if (up) {
                // roll wraps the month within the same year, so December becomes January of that
                // year, which is earlier than time. The fallback then adds the month length in
                // days instead, e.g. 2023-12-10 gives 2023-12-01 plus 31 days, which is
                // 2024-01-01.
                calendar.roll(Calendar.MONTH, true)
                newTime = calendar.timeInMillis
                if (calendar.timeInMillis < time) {
                    newTime =
                        timeOfFirstDate.time + 24 * 60 * 60 * 1000L * calendar.getActualMaximum(
                            Calendar.DAY_OF_MONTH
                        )
                }
            } else {
                calendar.roll(Calendar.MONTH, false)
                newTime = calendar.timeInMillis
                // Going down from January wraps to December of the same year, which is later than
                // time, so the day before the first is used instead. For example, 2024-01-20 gives
                // 2023-12-31, which is then snapped to 2023-12-01.
                if (calendar.timeInMillis > time) {
                    newTime = timeOfFirstDate.time - 24 * 60 * 60 * 1000
                }
            }
            val timeNew = dateFormat.format(newTime)
            // Format then parse snaps the result to the first of its month at 00:00.
            dateFormat.parse(timeNew).time
        }

        Calendar.WEEK_OF_YEAR -> {//周
            val dateFormat = SimpleDateFormat("yyyy-ww", Locale.CHINA)
            // formatWeek yields a yyyy-ww label whose year agrees with weeks 52 and 01 around New
            // Year. rollWeek steps that label, and parse turns the new label back into a time.
            val dateWeek = dateFormat.formatWeek(time)
            val dateWeekNew = rollWeek(dateWeek, up)
            dateFormat.parse(dateWeekNew).time
        }

        Calendar.DAY_OF_MONTH -> {//日
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val timeOfFirstDate = dateFormat.parse(dateFormat.format(time))
            logi(TAG, "parse = $timeOfFirstDate")
            calendar.timeInMillis = timeOfFirstDate.time

            newTime = if (up) {
                // The step is exactly 24 hours from the original time, followed by truncation to
                // midnight, e.g. 2024-03-05 15:00 rolled up gives 2024-03-06 00:00.
                time + 24 * 60 * 60 * 1000
            } else {
                time - 24 * 60 * 60 * 1000
            }
            dateFormat.parse(dateFormat.format(newTime)).time
        }

        else -> {
            loge(TAG, "the field not support!")
            newTime
        }
    }
    logi(TAG, "roll result = $result")
    return result
}


private fun rollWeek(year: Int, week: Int, up: Boolean): String {
    // An unpadded week is accepted because the string overload reads the week with toInt.
    return rollWeek("$year-$week", up)
}

private fun rollWeek(timeString: String, up: Boolean): String {
    // The label must be year-week joined by '-'. A missing part throws IndexOutOfBoundsException,
    // and non-digits throw NumberFormatException.
    val split = timeString.split("-")
    var year = split[0].toInt()
    var week = split[1].toInt()
    if (up) {
        // Every year is treated as having 52 weeks: up from 52 goes to week 1 of the next year,
        // and down from 1 goes to week 52 of the previous year, e.g. 2023-52 up is 2024-01.
        if (week < 52) {
            week += 1
        } else {
            week = 1
            year += 1
        }
    } else {
        if (week > 1) {
            week -= 1
        } else {
            week = 52
            year -= 1
        }
    }
    // Weeks below 10 get a leading zero to fit the two-digit ww pattern, e.g. week 3 of 2024
    // becomes 2024-03.
    return if (week < 10) {
        "$year-0$week"
    } else {
        "$year-$week"
    }

}

/*
 * 以上函数的另一种调用形式（函数形式与扩展形式），JVM 上同签名的取了别名
 */

@JvmName("formatDateOf")
fun formatDate(time: Long, pattern: String = "yy/MM/dd"): String = time.formatDate(pattern)

@JvmName("getDayTipsOf")
fun getDayTips(time: Long, context: Context?): String = time.getDayTips(context)

@JvmName("formatWeekOf")
fun formatWeek(format: SimpleDateFormat, time: Long): String = format.formatWeek(time)

@JvmName("getFieldOf")
fun getField(time: Long, field: Int): Int = time.getField(field)

/**
 * The two-argument call inside resolves to the top-level timeToString rather than to this
 * extension, so it does not recurse.
 */
@JvmName("timeToStringOf")
fun Long.timeToString(format: String = "yyyy年MM月dd日 HH:mm:ss"): String = timeToString(this, format)

@JvmName("timeIsTodayOf")
fun Long.timeIsToday(): Boolean = timeIsToday(this)

@JvmName("timeIsNowMonthOf")
fun Long.timeIsNowMonth(): Boolean = timeIsNowMonth(this)

@JvmName("getDayLimitOf")
fun getDayLimit(time: Long): Array<Long> = time.getDayLimit()

@JvmName("getWeekLimitOf")
fun getWeekLimit(time: Long): Array<Long> = time.getWeekLimit()

@JvmName("getMonthLimitOf")
fun getMonthLimit(time: Long): Array<Long> = time.getMonthLimit()

@JvmName("getYearLimitOf")
fun getYearLimit(time: Long): Array<Long> = time.getYearLimit()

/**
 * This delegates to the three-argument roll, which takes the epoch-millisecond time explicitly.
 */
@JvmName("rollOf")
fun Long.roll(field: Int, up: Boolean): Long = roll(this, field, up)
