/*
 * Sends bill-book create, delete, update and paged query requests through the service taken from
 * the SdNetwork singleton, and reports each outcome to the caller's IApiCallback. Each request is
 * enqueued asynchronously with an anonymous BaseRetrofitCallback that relays failure and success
 * to the caller. On both paths the caller's result method runs first and onFinish runs last, so
 * callers can put cleanup such as hiding a loading state in onFinish. Only the query hands decoded
 * data back; the add, delete and update calls report success with null.
 */
package com.taldevan.network.api

import com.google.gson.reflect.TypeToken
import com.taldevan.network.IApiCallback
import com.taldevan.network.SdNetwork
import com.taldevan.network.api.base.BaseApi
import com.taldevan.network.api.base.BaseRetrofitCallback
import com.taldevan.network.api.base.INetApi
import com.taldevan.network.bean.ApiBillBookBean
import com.taldevan.network.bean.ApiPageInfoBean
import com.taldevan.network.bean.BaseResponse

class ApiBillBook: BaseApi() {


    /**
     * The eight fields are passed by position, so their order must match the parameter order of
     * the IBillBook add method. updateBillBook sends the same fields in the same order.
     */
    fun addBillBook(apiBillBook: ApiBillBookBean, callback: IApiCallback<Any>) {
        SdNetwork.getInstance()
            .getService(INetApi.IBillBook::class.java)
            .add(apiBillBook.billBookId,
                apiBillBook.name,
                apiBillBook.state,
                apiBillBook.imageIconId,
                apiBillBook.createTime,
                apiBillBook.type,
                apiBillBook.updateTime,
                apiBillBook.desc)
            .enqueue(object : BaseRetrofitCallback() {
                override fun onFailure(code: String, message: String): Boolean {
                    // also runs onFinish only after the caller's onFailure has produced its
                    // Boolean, and that Boolean is returned unchanged to BaseRetrofitCallback.
                    return callback.onFailure(code, message).also {
                        callback.onFinish()
                    }

                }

                override fun onSuccess(code: String, response: BaseResponse) {
                    // The response body is not read here, so success carries no data and the
                    // caller receives null.
                    callback.onSuccess(null)
                    callback.onFinish()
                }
            })
    }


    /**
     * Only the id is sent; the failure and success relay is the same as in addBillBook.
     */
    fun deleteBillBook(billBookId: String, callback: IApiCallback<Any>) {
        SdNetwork.getInstance()
            .getService(INetApi.IBillBook::class.java)
            .delete(billBookId)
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
     * Same argument list and order as addBillBook, sent to the update endpoint instead of add.
     */
    fun updateBillBook(apiBillBook: ApiBillBookBean, callback: IApiCallback<Any>) {
        SdNetwork.getInstance()
            .getService(INetApi.IBillBook::class.java)
            .update(apiBillBook.billBookId,
                apiBillBook.name,
                apiBillBook.state,
                apiBillBook.imageIconId,
                apiBillBook.createTime,
                apiBillBook.type,
                apiBillBook.updateTime,
                apiBillBook.desc)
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
     * pageIndex and pageSize go to the query endpoint as given; no range check is done here.
     */
    fun queryBillBook(
        pageIndex: Int,
        pageSize: Int,
        callback: IApiCallback<ApiPageInfoBean<ApiBillBookBean>>
    ) {
        SdNetwork.getInstance()
            .getService(INetApi.IBillBook::class.java)
            .query(pageIndex, pageSize)
            .enqueue(object : BaseRetrofitCallback() {
                override fun onFailure(code: String, message: String): Boolean {
                    return callback.onFailure(code, message).also {
                        callback.onFinish()
                    }
                }

                override fun onSuccess(code: String, response: BaseResponse) {


                    // An anonymous TypeToken subclass keeps the full generic type
                    // ApiPageInfoBean<ApiBillBookBean>, which a plain class literal would lose to
                    // erasure, so the decoder knows the element type of the page.
                    val type = object : TypeToken<ApiPageInfoBean<ApiBillBookBean>>() {}
                    // The cast is unchecked at runtime; the actual shape of the result depends on
                    // the Type handed to getDecryptDataByType.
                    val decryptData = response.getDecryptDataByType(type.type) as ApiPageInfoBean<ApiBillBookBean>
                    callback.onSuccess(decryptData)
                    callback.onFinish()

                }
            })
    }


}
