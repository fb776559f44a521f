/*
 * Declares Double arithmetic for subclasses. How div applies scale is left to each implementation.
 */
package com.taldevan.smalldata.utils

abstract class BaseCalculator {
    abstract fun add(num1: Double, num2: Double): Double
    abstract fun sub(num1: Double, num2: Double): Double
    abstract fun mul(num1: Double, num2: Double): Double
    abstract fun div(num1: Double, num2: Double, scale: Int): Double
}
