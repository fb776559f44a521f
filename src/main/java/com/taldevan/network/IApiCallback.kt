package com.taldevan.network

interface IApiCallback<T> {

    fun onSuccess(data: T?)

    /**
     * 请求失败
     *
     * @param code
     * @param message
     */
    fun onFailure(code: String, message: String): Boolean

    fun onFinish()
}
