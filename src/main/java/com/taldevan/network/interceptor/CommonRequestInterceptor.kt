/*
 * OkHttp interceptor that reads the stored app token on every request and sends it in the appToken
 * header when it is non-empty; without a token the request passes through unchanged.
 */
package com.taldevan.network.interceptor

import android.text.TextUtils
import com.taldevan.network.utils.NetworkPreferencesHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common request header: the app token, once one is stored.
 */
class CommonRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val appToken = NetworkPreferencesHelper.instance.getApplicationToken()
        val request = chain.request()
        return chain.proceed(
            if (TextUtils.isEmpty(appToken)) request
            else request.newBuilder().header(HEADER_APP_TOKEN, appToken!!).build()
        )
    }

    companion object {
        const val HEADER_APP_TOKEN = "appToken"
    }
}
