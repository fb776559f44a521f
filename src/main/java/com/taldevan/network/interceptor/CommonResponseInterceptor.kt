package com.taldevan.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Common reply handling: none is needed, as BaseRetrofitCallback reads the business code, so the
 * reply passes unchanged.
 */
class CommonResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
