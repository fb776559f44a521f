/*
 * Holds a user's id with an access token and a refresh token, and can be serialized.
 */
package com.taldevan.network.bean

import android.text.TextUtils
import java.io.Serializable

data class ApiUserTokenBean(
    var userId: String?,
    var token: String?,
    var refreshToken: String?
) : Serializable {

    /**
     * True only when all three fields are non-null and non-empty.
     */
    val isValid: Boolean
        get() = (!TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(refreshToken)
                && !TextUtils.isEmpty(userId))
}
