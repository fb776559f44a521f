/*
 * Supplies default failure and finish handling for API callbacks: both only log through Android
 * Log, onFailure returns false, and onSuccess is left to subclasses.
 */
package com.taldevan.network

import android.util.Log

abstract class BaseApiCallback<T>: IApiCallback<T> {
    val TAG = "BaseApiCallback"


    override fun onFailure(code: String, message: String): Boolean {
        Log.d(TAG, "onFailure() called with: code = $code, message = $message")

        return false
    }

    override fun onFinish() {
        Log.d(TAG, "onFinish() called")
    }

    abstract override fun onSuccess(data: T?)
}
