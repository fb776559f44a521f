package com.taldevan.network.utils

import com.taldevan.network.NetworkManage
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * Common settings of the API requests.
 */
object ConfigUtils {

    /**
     * SM4 key of the data sent or received with this timestamp: the hex MD5 of the app secret
     * followed by the timestamp in decimal, i.e. 16 key bytes.
     */
    fun getParamsDataSecret(timestamp: Long): String = getParamsDataSecret(timestamp.toString())

    fun getParamsDataSecret(timestamp: String): String =
        SecurityUtils.getMD5(NetworkManage.iApplicationInfo.getSmallDataSecret() + timestamp)

    /**
     * Media type of the request body: JSON.
     */
    fun getDefaultMediaType(): MediaType = "application/json; charset=utf-8".toMediaType()
}
