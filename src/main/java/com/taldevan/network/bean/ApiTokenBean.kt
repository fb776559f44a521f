/*
 * Wraps a token string and checks that it is non-empty.
 */
package com.taldevan.network.bean

import android.text.TextUtils

/**
 * 类简介：Token Bean
 */
data class ApiTokenBean(
    var token: String
) {

    fun isValid(): Boolean {
        return !TextUtils.isEmpty(token)
    }

}
