/*
 * Callback for calls with no useful payload: the final onSuccess(String?) discards the data and
 * calls the no-argument onSuccess, while failure and finish only log.
 */
package com.taldevan.network

import android.util.Log

abstract class NoDataApiCallback : IApiCallback<String> {
    val TAG = "NoDataCallback"


    final override fun onSuccess(data: String?) {
        onSuccess()
    }

    abstract fun onSuccess()

    public override fun onFailure(code: String, message: String): Boolean {
        Log.d(TAG, "onFailure() called with: code = $code, message = $message")
        return false
    }

    override fun onFinish() {
        Log.d(TAG, "onFinish() called")
    }
}
