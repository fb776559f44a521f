/*
 * Holds an announcement with a millisecond time window and reports whether it can be shown at the
 * current moment.
 */
package com.taldevan.network.bean

import android.text.TextUtils

/**
 * 类简介：公告实体类
 */
data class ApiNoticeBean(
    var notice: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val updateTime: Long? = null,
    val desc: String? = null
) {

    fun isValidate(): Boolean {
        val currentTime = System.currentTimeMillis()
        // True only inside [startTime, endTime) with a non-empty desc; a missing bound gives
        // false.
        return startTime != null &&
                endTime != null &&
                currentTime >= startTime &&
                currentTime < endTime &&
                !TextUtils.isEmpty(desc)
    }

}
