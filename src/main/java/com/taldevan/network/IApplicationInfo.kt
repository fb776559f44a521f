/*
 * Declares the app details the network layer reads from its caller, such as base URL, version,
 * channel and the privacy-consent flag.
 */
package com.taldevan.network

interface IApplicationInfo {
    fun getPackageName(): String
    fun getAppVersionName(): String
    fun getAppVersionCode(): Int
    fun getAppChannel(): String
    fun getBaseUrl(): String
    fun getIP(): String
    fun getPort(): String
    fun getSmallDataId(): String
    fun getSmallDataSecret(): String

    fun isAgreePrivacy(): Boolean
}
