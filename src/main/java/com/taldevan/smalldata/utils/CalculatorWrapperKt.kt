/*
 * Double state codes for CalculatorWrapper. Both INIT codes share -1.1, and the codes are only
 * compared for equality, never computed with.
 */
@file:JvmName("CalculatorWrapperKt")

package com.taldevan.smalldata.utils

private const val TAG = "CalculatorWrapper"

private const val TYPE_INIT = -1.1
const val INPUT_TYPE_INIT = TYPE_INIT
const val INPUT_TYPE_NUMBER = 1.11
const val OPERATION_TYPE_INIT = TYPE_INIT
const val OPERATION_TYPE_ADD = 1.1
const val OPERATION_TYPE_SUB = 2.2
const val OPERATION_TYPE_MUL = 3.3
const val OPERATION_TYPE_DIV = 4.4
