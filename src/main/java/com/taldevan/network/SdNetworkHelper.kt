/*
 * Fetches and keeps an application token for an app id, storing it through
 * NetworkPreferencesHelper and reporting the outcome to one registered AppTokenCallback.
 * refreshApplicationToken first tries to refresh a stored token through ApiApp. If no token is
 * stored, or the refresh fails or returns an invalid token, it falls back to retryGetToken, which
 * requests a new token on a background thread after a 500 ms pause. currTryCount bounds that retry
 * chain and is reset by each refreshApplicationToken call. Set the callback before refreshing,
 * because results that arrive while none is set are not reported.
 */
package com.taldevan.network

import android.text.TextUtils
import com.taldevan.network.api.ApiApp
import com.taldevan.network.bean.ApiTokenBean
import com.taldevan.network.utils.NetworkPreferencesHelper
import kotlin.concurrent.thread

class SdNetworkHelper private constructor() {
    private val apiApp = ApiApp()
    /**
     * Holds only one callback, so each call to setAppTokenCallback replaces the previous one.
     */
    private var appTokenCallback: AppTokenCallback? = null

    companion object {
        /**
         * Built once, under a lock, on first access; with the constructor private, this is the
         * only instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SdNetworkHelper()
        }
    }

    fun setAppTokenCallback(appTokenCallback: AppTokenCallback) {
        this.appTokenCallback = appTokenCallback
    }

    interface AppTokenCallback {
        fun onResult(success: Boolean)
    }

    // 请求Token
    fun refreshApplicationToken(appId: String) {
        // Reset here so each refresh gets the full retry budget, whichever path it takes.
        currTryCount = 0
        val applicationToken = NetworkPreferencesHelper.getInstance().getApplicationToken()
        // isEmpty is true for both null and "", so the !! below only runs on a non-empty token.
        if (TextUtils.isEmpty(applicationToken)) {
            retryGetToken(appId)
        } else {
            apiApp.apiRefreshApplicationToken(appId, applicationToken!!, object : BaseApiCallback<ApiTokenBean>() {
                override fun onSuccess(data: ApiTokenBean?) {
                    if (data?.isValid() == true) {
                        NetworkPreferencesHelper.getInstance().putApplicationToken(data.token)
                        appTokenCallback?.onResult(true)
                    } else {
                        retryGetToken(appId)
                    }
                }

                // Any refresh failure falls back to requesting a new token rather than reporting
                // false straight away.
                override fun onFailure(code: String, message: String): Boolean {
                    retryGetToken(appId)
                    return true
                }
            })
        }
    }

    /**
     * Shared by every retry in the chain. With MAX_TYR_COUNT 3, failures move it 0→1→2→3 with a
     * retry each time, and the fourth failure reports false: four requests in all.
     */
    private var currTryCount = 0
    private val MAX_TYR_COUNT = 3
    private fun retryGetToken(appId: String) {
        thread {
            // The pause runs on the new thread, so the thread that delivered the previous callback
            // is not blocked.
            Thread.sleep(500)
            apiApp.apiGetApplicationToken(appId, object : BaseApiCallback<ApiTokenBean>() {
                override fun onSuccess(data: ApiTokenBean?) {
                    if (data?.isValid() == true) {
                        NetworkPreferencesHelper.getInstance().putApplicationToken(data.token)
                        appTokenCallback?.onResult(true)
                    } else if (currTryCount++ < MAX_TYR_COUNT) {
                        retryGetToken(appId)
                    } else {
                        appTokenCallback?.onResult(false)
                    }
                }

                override fun onFailure(code: String, message: String): Boolean {
                    if (currTryCount++ < MAX_TYR_COUNT) {
                        retryGetToken(appId)
                    } else {
                        appTokenCallback?.onResult(false)
                    }
                    return true
                }
            })
        }
    }
}
