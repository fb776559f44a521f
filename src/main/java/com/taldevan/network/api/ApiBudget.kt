/*
 * Sends budget create, delete, update and paged query requests through the IBudget service from
 * the SdNetwork singleton, and relays each result to the caller's IApiCallback. Each call is
 * asynchronous: the request is enqueued and an anonymous BaseRetrofitCallback later forwards
 * failure or success. In every handler the caller's onFailure or onSuccess runs before onFinish.
 * Only the query decodes the response body; the other three report success with null.
 */
package com.taldevan.network.api

import com.google.gson.reflect.TypeToken
import com.taldevan.network.IApiCallback
import com.taldevan.network.SdNetwork
import com.taldevan.network.api.base.BaseApi
import com.taldevan.network.api.base.BaseRetrofitCallback
import com.taldevan.network.api.base.INetApi
import com.taldevan.network.bean.ApiBudgetBean
import com.taldevan.network.bean.ApiPageInfoBean
import com.taldevan.network.bean.BaseResponse

class ApiBudget : BaseApi() {


    /**
     * The eight budget fields are positional, so this order must match the IBudget add signature;
     * updateBudget passes the identical list.
     */
    fun addBudget(apiBudget: ApiBudgetBean, callback: IApiCallback<Any>) {
        SdNetwork.getInstance()
            .getService(INetApi.IBudget::class.java)
            .add(
                apiBudget.budgetId,
                apiBudget.year,
                apiBudget.month,
                apiBudget.amountIn,
                apiBudget.amountOut,
                apiBudget.updateTime,
                apiBudget.updateCount,
                apiBudget.desc
            )
            .enqueue(object : BaseRetrofitCallback() {
                override fun onFailure(code: String, message: String): Boolean {
                    // The caller's Boolean from onFailure is returned to BaseRetrofitCallback
                    // after onFinish has run inside also.
                    return callback.onFailure(code, message).also {
                        callback.onFinish()
                    }

                }

                override fun onSuccess(code: String, response: BaseResponse) {
                    // Nothing is decoded from the response, so the caller's onSuccess always
                    // receives null here.
                    callback.onSuccess(null)
                    callback.onFinish()
                }
            })
    }


    /**
     * Sends only the budget id; result relay is identical to addBudget.
     */
    fun deleteBudget(budgetId: String, callback: IApiCallback<Any>) {
        SdNetwork.getInstance()
            .getService(INetApi.IBudget::class.java)
            .delete(budgetId)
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
     * Same fields and order as addBudget, but routed to the update endpoint.
     */
    fun updateBudget(apiBudget: ApiBudgetBean, callback: IApiCallback<Any>) {
        SdNetwork.getInstance()
            .getService(INetApi.IBudget::class.java)
            .update(
                apiBudget.budgetId,
                apiBudget.year,
                apiBudget.month,
                apiBudget.amountIn,
                apiBudget.amountOut,
                apiBudget.updateTime,
                apiBudget.updateCount,
                apiBudget.desc
            )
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
     * Page arguments are forwarded unchanged; validation, if any, happens on the server side of
     * the call.
     */
    fun queryBudget(
        pageIndex: Int,
        pageSize: Int,
        callback: IApiCallback<ApiPageInfoBean<ApiBudgetBean>>
    ) {
        SdNetwork.getInstance()
            .getService(INetApi.IBudget::class.java)
            .query(pageIndex, pageSize)
            .enqueue(object : BaseRetrofitCallback() {
                override fun onFailure(code: String, message: String): Boolean {
                    return callback.onFailure(code, message).also {
                        callback.onFinish()
                    }
                }

                override fun onSuccess(code: String, response: BaseResponse) {
                    // The TypeToken captures ApiPageInfoBean<ApiBudgetBean> with its type
                    // argument, which erasure would otherwise drop, so the decrypted page holds
                    // ApiBudgetBean items.
                    val type = object : TypeToken<ApiPageInfoBean<ApiBudgetBean>>() {}
                    val decryptData =
                        response.getDecryptDataByType(type.type) as ApiPageInfoBean<ApiBudgetBean>
                    // onSuccess gets the decoded page before onFinish, so the caller sees the data
                    // before any finish handling.
                    callback.onSuccess(decryptData)
                    callback.onFinish()

                }
            })
    }


}
