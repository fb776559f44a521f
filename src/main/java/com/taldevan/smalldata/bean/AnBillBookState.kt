/*
 * Source-only annotation holding the bill book state integer codes 1 to 3.
 */
package com.taldevan.smalldata.bean

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class AnBillBookState {
    companion object {
        const val NORMAL = 1
        const val CHECK_CALC_DONE = 2
        const val STOP_RECORD_DONE = 3
    }
}
