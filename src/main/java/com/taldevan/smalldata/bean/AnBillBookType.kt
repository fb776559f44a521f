/*
 * Source-only annotation holding the two bill book type codes, 0 and 1.
 */
package com.taldevan.smalldata.bean

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class AnBillBookType {
    companion object {
        const val AA = 0
        const val COMMON = 1
    }
}
