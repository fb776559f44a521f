/*
 * Requests a verification code for an email address through the IEmail service, with one method
 * per code type. Both methods enqueue the same call and differ only in the code-type value they
 * send. Failures are forwarded with the caller's Boolean returned, and onFinish always follows the
 * result method.
 */
package com.taldevan.network.api

import com.taldevan.network.IApiCallback
import com.taldevan.network.SdNetwork
import com.taldevan.network.api.base.BaseApi
import com.taldevan.network.api.base.BaseRetrofitCallback
import com.taldevan.network.api.base.INetApi
import com.taldevan.network.bean.BaseResponse

class ApiEmail : BaseApi() {
    /**
     * These values are sent as the code-type argument of sendVerificationCode to choose which kind
     * of code is issued.
     */
    companion object {
        private const val CODE_TYPE_REGISTER = "101"
        private const val CODE_TYPE_COMMON = "100"

    }

    /**
     * Although typed IApiCallback<String>, success always delivers null, because the response body
     * is not read.
     */
    fun sendRegisterCode(email: String, callback: IApiCallback<String>) {
        SdNetwork.getInstance()
            .getService(INetApi.IEmail::class.java)
            .sendVerificationCode(email, CODE_TYPE_REGISTER)
            .enqueue(object : BaseRetrofitCallback() {
                override fun onFailure(code: String, message: String): Boolean {
                    return callback.onFailure(code, message).also {
                        callback.onFinish()
                    }

                }

                override fun onSuccess(code: String, response: BaseResponse) {
                    callback.onSuccess(null)
                    callback.onFinish()
                }
            })
    }

    /**
     * Identical to sendRegisterCode except that CODE_TYPE_COMMON is sent.
     */
    fun sendCommonCode(email: String, callback: IApiCallback<String>) {
        SdNetwork.getInstance()
            .getService(INetApi.IEmail::class.java)
            .sendVerificationCode(email, CODE_TYPE_COMMON)
            .enqueue(object : BaseRetrofitCallback() {
                override fun onFailure(code: String, message: String): Boolean {
                    return callback.onFailure(code, message).also {
                        callback.onFinish()
                    }

                }

                override fun onSuccess(code: String, response: BaseResponse) {
                    callback.onSuccess(null)
                    callback.onFinish()
                }
            })
    }


}
