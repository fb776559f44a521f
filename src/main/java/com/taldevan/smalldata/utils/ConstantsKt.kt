/*
 * Holds shared UI text, item state flags and request codes for permission and activity results.
 */
@file:JvmName("ConstantsKt")

package com.taldevan.smalldata.utils

const val TIPS_APPLICATION_ERROR = "哎呀~出问题了"

const val ITEM_STATE_NORMAL = 1
/**
 * Selected is 16, a separate bit from normal (1), so the two can be told apart with a mask.
 */
const val ITEM_STATE_SELECTED = 1 shl 4

private const val PERMISSION_CODE = 0x11
/**
 * The permission codes run from 0x12 to 0x19 (18 to 25), each a distinct offset from the private
 * base.
 */
const val PERMISSION_CODE_EXPORT_EXCEL = PERMISSION_CODE + 1
const val PERMISSION_CODE_OPEN_EXCEL = PERMISSION_CODE + 2
const val PERMISSION_CODE_BACKUP = PERMISSION_CODE + 3
const val PERMISSION_CODE_RECOVER = PERMISSION_CODE + 4
const val PERMISSION_CODE_CHANGE_PHONE = PERMISSION_CODE + 5
const val PERMISSION_CODE_SCREENSHOT = PERMISSION_CODE + 6
const val PERMISSION_CODE_LOCATION = PERMISSION_CODE + 7
const val PERMISSION_CODE_UPDATE_PORTRAIT = PERMISSION_CODE + 8

private const val ACTIVITY_RESULT_CODE = 0x100
/**
 * Activity request codes 0x102 to 0x104 sit in a separate range from the permission codes.
 */
const val ACTIVITY_REQUEST_CODE_OPEN_EXCEL_FILEPICKER = ACTIVITY_RESULT_CODE + 2
const val ACTIVITY_REQUEST_CODE_OPEN_EXCEL = ACTIVITY_RESULT_CODE + 3
const val ACTIVITY_REQUEST_CODE_RECOVER = ACTIVITY_RESULT_CODE + 4

fun check(value: Int) {
}
