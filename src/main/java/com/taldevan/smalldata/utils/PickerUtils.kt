package com.taldevan.smalldata.utils

import android.content.Context
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.taldevan.smalldata.globalDateEnd
import com.taldevan.smalldata.globalDateStart
import java.util.Calendar
import java.util.Date

/**
 * 选择器的统一设置：可选范围为全局的起止日期。
 */

/**
 * 时间选择器
 * @param type null：年月日时分（记账时间）；true：年月日；false：年月
 * @param date 打开时选中的时间，null 为现在
 */
fun TimePickerBuilder.decorateTimerPb(context: Context, type: Boolean? = null, date: Date? = null): TimePickerBuilder {
    setType(when (type) {
        null -> booleanArrayOf(true, true, true, true, true, false)
        true -> booleanArrayOf(true, true, true, false, false, false)
        false -> booleanArrayOf(true, true, false, false, false, false)
    })
    if (date != null) setDate(Calendar.getInstance().apply { time = date })
    return setRangDate(globalDateStart(), globalDateEnd())
}

fun decorateTimerPb(builder: TimePickerBuilder, context: Context, type: Boolean? = null): TimePickerBuilder =
    builder.decorateTimerPb(context, type)

/** 只选年 */
fun TimePickerBuilder.decorateTimerPbYear(context: Context): TimePickerBuilder =
    setType(booleanArrayOf(true, false, false, false, false, false)).setRangDate(globalDateStart(), globalDateEnd())

@JvmName("decorateTimerPbYearOf")
fun decorateTimerPbYear(builder: TimePickerBuilder, context: Context): TimePickerBuilder = builder.decorateTimerPbYear(context)

/** 选年月日 */
fun TimePickerBuilder.decorateTimerPbDay(context: Context): TimePickerBuilder = decorateTimerPb(context, true)

@JvmName("decorateTimerPbDayOf")
fun decorateTimerPbDay(builder: TimePickerBuilder, context: Context): TimePickerBuilder = builder.decorateTimerPbDay(context)

/** 选项选择器的统一设置；选择器本身没有可调的样式，原样返回 */
fun OptionsPickerBuilder.decorateOptionsPb(context: Context): OptionsPickerBuilder = this

@JvmName("decorateOptionsPbOf")
fun decorateOptionsPb(builder: OptionsPickerBuilder, context: Context): OptionsPickerBuilder = builder.decorateOptionsPb(context)
