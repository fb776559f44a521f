/*
 * Source-only annotation holding the sync state integer codes, from -1 up to 2.
 */
package com.taldevan.smalldata.bean

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class AnSyncState {
    companion object {
        const val DELETE = -1
        const val DONE = 0
        const val NEW = 1
        const val UPDATE = 2
    }
}
