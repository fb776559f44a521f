package com.taldevan.smalldata.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.greendao.SdTransactionDetail
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文本、数字、资源的小工具；多数既能当函数调用，也能当扩展调用。
 */

private val mainHandler = Handler(Looper.getMainLooper())

/** 不带千位分隔符、四舍五入的数字格式（每次新建：DecimalFormat 不是线程安全的） */
private fun decimalFormat(pattern: String) =
    DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }

/**
 * 弹出 Toast，任意线程都可调用（投递到主线程）
 * @param long 是否长时间显示
 */
fun showToast(msg: String?, long: Boolean = false) {
    mainHandler.post {
        Toast.makeText(SdApplication.context, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}

fun String.showToast() = showToast(this)

/** 取字符串资源 */
fun string(@StringRes id: Int): String = SdApplication.context.getString(id)

@JvmName("stringOf")
fun Int.string(): String = string(this)

/** 取字符串资源并填入参数 */
fun formatStr(@StringRes id: Int, vararg args: Any?): String = SdApplication.context.getString(id, *args)

@JvmName("formatStrOf")
fun Int.formatStr(vararg args: Any?): String = com.taldevan.smalldata.utils.formatStr(this, *args)

/** 取颜色值 */
fun color(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

@JvmName("colorOf")
fun Context.color(@ColorRes id: Int): Int = color(this, id)

/**
 * 保留两位小数，无千位分隔符（调用方会再 toDouble 解析回来）
 */
fun formatDouble(d: Double): String = decimalFormat("0.00").format(d)

@JvmName("formatDoubleOf")
fun Double.formatDouble(): String = formatDouble(this)

/** 比例转为百分数，保留一位小数，如 0.1234 → "12.3%" */
fun formatPresent3(ratio: Double): String = decimalFormat("0.0%").format(ratio)

/** 数据库求和为空时得到 null 或 "null"，按 "0" 处理 */
fun nullToString(s: String?): String = if (s.isNullOrEmpty() || "null" == s) "0" else s

/** 收入金额的展示："+" 前缀 */
fun Double?.displayIn(): String = "+" + formatDouble(this ?: 0.0)

/** 支出金额的展示："-" 前缀 */
fun Double?.displayOut(): String = "-" + formatDouble(this ?: 0.0)

/** 任意值转字符串，null 为 "" */
fun convertToString(any: Any?): String = any?.toString() ?: ""

@JvmName("convertToStringOf")
fun Any?.convertToString(): String = convertToString(this)

/** 备份写表用：null 为 ""，从不返回 null */
fun convertToStringNone(any: Any?): String = convertToString(any)

@JvmName("convertToStringNoneOf")
fun Any?.convertToStringNone(): String = convertToString(this)

/** 解析不了时返回 [default] */
fun String.toIntSafety(default: Int): Int = toIntOrNull() ?: default

/** 解析不了时返回 null */
fun String?.toLongSafety(): Long? = this?.toLongOrNull()

/** 解析不了时返回 null */
fun toDoubleSafe(s: String?): Double? = s?.trim()?.toDoubleOrNull()

/** 解析不了时返回 0.0 */
fun toDoubleSafety(s: String): Double = s.toDoubleOrNull() ?: 0.0

@JvmName("toDoubleSafetyOf")
fun String.toDoubleSafety(): Double = toDoubleSafety(this)

/** 解析不了时返回 null */
fun parseSafe(format: SimpleDateFormat, s: String?): Date? = try {
    format.parse(s ?: "")
} catch (e: Exception) {
    null
}

@JvmName("parseSafeOf")
fun SimpleDateFormat.parseSafe(s: String?): Date? = parseSafe(this, s)

/**
 * 计算器显示的数字文本，去掉末尾的 0，如 12.0 → "12"；未设置的数（Double.MAX_VALUE）或非数显示 [default]
 */
fun Double.toInString(default: String): String =
    if (this == Double.MAX_VALUE || isNaN() || isInfinite()) default
    else BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()

/** 非空串时才执行 [block] */
fun String.noEmpty(block: (String) -> Unit) {
    if (isNotEmpty()) block(this)
}

/** 隐藏邮箱中间部分，如 abcdef@qq.com → abc****@qq.com */
fun String?.hideEmail(): String {
    if (this == null) return ""
    val at = indexOf('@')
    if (at <= 0) return this
    return substring(0, if (at > 3) 3 else 1) + "****" + substring(at)
}

/** 收入为 1，支出为 0 */
fun isIncome(inOut: Int): Boolean = inOut == SdTransactionDetail.IN_OUT_TYPE_IN

/** 取 [k] 的前 [n] 位数字，如 sub(10010002, 4) = 1001 */
fun sub(k: Long, n: Int): Long = k.toString().substring(0, n).toLong()

/** 字节数转为 MB 文本 */
fun toMb(bytes: Long): String = decimalFormat("0.00").format(bytes / 1024.0 / 1024.0) + "MB"

fun makeDirs(path: String) {
    File(path).mkdirs()
}

/** 建好父目录并返回文件 */
fun makeFile(path: String): File = File(path).also { it.parentFile?.mkdirs() }

/**
 * 数组资源转为 id → 名称列表，每项形如 "id-a-b"
 */
fun Int.toMap(context: Context): Map<Long, List<String>> = convertStringResources(context, this)
