package com.taldevan.smalldata.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 用 BigDecimal 计算，避免 0.1 + 0.2 这类浮点误差
 */
class DefaultCalculator : BaseCalculator() {
    override fun add(num1: Double, num2: Double): Double =
        BigDecimal.valueOf(num1).add(BigDecimal.valueOf(num2)).toDouble()

    override fun sub(num1: Double, num2: Double): Double =
        BigDecimal.valueOf(num1).subtract(BigDecimal.valueOf(num2)).toDouble()

    override fun mul(num1: Double, num2: Double): Double =
        BigDecimal.valueOf(num1).multiply(BigDecimal.valueOf(num2)).toDouble()

    /** 保留 [scale] 位小数，四舍五入 */
    override fun div(num1: Double, num2: Double, scale: Int): Double =
        BigDecimal.valueOf(num1).divide(BigDecimal.valueOf(num2), scale, RoundingMode.HALF_UP).toDouble()
}
