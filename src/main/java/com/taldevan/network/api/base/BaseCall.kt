/*
 * Wraps a Retrofit Call so that callers can only cancel it.
 */
package com.taldevan.network.api.base

import retrofit2.Call

/**
 * 对Call接口进行封装
 */
public class BaseCall<T>(_call: Call<T>) {

    private var call: Call<T> = _call

    public fun cancel() {
        call.cancel()
    }

}
