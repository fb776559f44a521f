/*
 * Requests an application token through the service obtained from SdNetwork, turns the raw
 * BaseResponse callback into the typed IApiCallback, and returns a BaseCall for cancelling. Each
 * outcome calls onFinish right after onFailure or onSuccess.
 */
package com.taldevan.network.api.base

import com.taldevan.network.IApiCallback
import com.taldevan.network.SdNetwork
import com.taldevan.network.bean.ApiTokenBean
import com.taldevan.network.bean.BaseResponse

open abstract class BaseApi public constructor() {
    fun requestApplicationToken(
        appId: String,
        callback: IApiCallback<ApiTokenBean>
    ): BaseCall<BaseResponse> {
        //获取对应需要的服务
        val appTokenCall = SdNetwork.getInstance()
            .getService(INetApi.IApplication::class.java)
            .getAppToken(appId);
        //内部封装call接口
        appTokenCall.enqueue(object : BaseRetrofitCallback() {
            override fun onFailure(code: String, message: String): Boolean {
                // The callback's boolean is captured before onFinish runs and then handed back to
                // BaseRetrofitCallback.
                val b = callback.onFailure(code, message)
                callback.onFinish()
                return b
            }

            override fun onSuccess(code: String, response: BaseResponse) {
                val success = response.getDecryptData(ApiTokenBean::class.java)
                // A response whose decrypt step yields null is reported as failure code "300".
                if (success == null) {
                    callback.onFailure("300", "没有数据")
                    callback.onFinish()
                    return;
                }
                callback.onSuccess(success)
                callback.onFinish()
            }
        });
        // enqueue has already started the request, so the returned wrapper only allows cancelling
        // it.
        return BaseCall(appTokenCall);
    }
}
