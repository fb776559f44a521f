/*
 * Sends transaction requests to the backend and reports each outcome to the caller's IApiCallback.
 * Each method gets the ITransaction service from the SdNetwork singleton, builds one call and
 * queues it with enqueue. Create and update copy every field of an ApiTradeBean into named request
 * parameters, delete sends only an id, and query sends a page index and size. Every handler here
 * calls the callback's onSuccess or onFailure first and then onFinish, so onFinish is the last
 * call a caller sees for a completed request.
 */
package com.taldevan.network.api

import com.google.gson.reflect.TypeToken
import com.taldevan.network.IApiCallback
import com.taldevan.network.SdNetwork
import com.taldevan.network.api.base.BaseApi
import com.taldevan.network.api.base.BaseRetrofitCallback
import com.taldevan.network.api.base.INetApi
import com.taldevan.network.bean.ApiPageInfoBean
import com.taldevan.network.bean.ApiTradeBean
import com.taldevan.network.bean.BaseResponse

class ApiTransaction : BaseApi(){

    /**
     * 创建交易信息
     */
    fun addTransaction(tradeBean:ApiTradeBean,callback: IApiCallback<Any>){
        // Fields are passed by name, so the mapping doesn't depend on parameter order in the
        // service method, but a field added to ApiTradeBean is not sent unless it is listed here.
        SdNetwork.instance.getService(INetApi.ITransaction::class.java).add(
            transactionId = tradeBean.transactionId,
            classificationId = tradeBean.classificationId,
            classificationTypeId = tradeBean.classificationTypeId,
            billBookId = tradeBean.billBookId,
            transactionTime = tradeBean.transactionTime,
            noteTime = tradeBean.noteTime,
            updateTime = tradeBean.updateTime,
            transactionAmount = tradeBean.transactionAmount,
            transactionUserFrom = tradeBean.transactionUserFrom,
            transactionUserTo = tradeBean.transactionUserTo,
            inOut = tradeBean.inOut,
            payChannelId = tradeBean.payChannelId,
            longitude = tradeBean.longitude,
            latitude = tradeBean.latitude,
            desc = tradeBean.desc
        ).enqueue(object : BaseRetrofitCallback(){
            // The Boolean from the caller's onFailure is returned to BaseRetrofitCallback
            // unchanged, and onFinish runs whatever that value is.
            override fun onFailure(code: String, message: String): Boolean {
                val res = callback.onFailure(code,message)
                callback.onFinish()
                return res
            }

            override fun onSuccess(code: String, response: BaseResponse) {
                // The response body is not read, so the caller only learns that the request
                // succeeded and always receives null.
                callback.onSuccess(null)
                callback.onFinish()
            }
        })
    }

    /**
     * 删除指定的交易数据
     */
    fun deleteTransaction(transactionId: String,callback: IApiCallback<Any>){
        // Only the transaction id goes into this request, and the handlers below follow the same
        // failure-then-finish order as addTransaction.
        SdNetwork.instance.getService(INetApi.ITransaction::class.java).delete(transactionId).enqueue(object : BaseRetrofitCallback(){
            override fun onFailure(code: String, message: String): Boolean {
                val res = callback.onFailure(code,message)
                callback.onFinish()
                return res
            }

            override fun onSuccess(code: String, response: BaseResponse) {
                callback.onSuccess(null)
                callback.onFinish()
            }
        })
    }

    /**
     * 更新对应的交易数据
     */
    fun updateTransaction(tradeBean:ApiTradeBean,callback: IApiCallback<Any>){
        // Sends the same fifteen fields as addTransaction, so the two lists must be kept in step
        // when ApiTradeBean changes.
        SdNetwork.instance.getService(INetApi.ITransaction::class.java).update(
            transactionId = tradeBean.transactionId,
            classificationId = tradeBean.classificationId,
            classificationTypeId = tradeBean.classificationTypeId,
            billBookId = tradeBean.billBookId,
            transactionTime = tradeBean.transactionTime,
            noteTime = tradeBean.noteTime,
            updateTime = tradeBean.updateTime,
            transactionAmount = tradeBean.transactionAmount,
            transactionUserFrom = tradeBean.transactionUserFrom,
            transactionUserTo = tradeBean.transactionUserTo,
            inOut = tradeBean.inOut,
            payChannelId = tradeBean.payChannelId,
            longitude = tradeBean.longitude,
            latitude = tradeBean.latitude,
            desc = tradeBean.desc
        ).enqueue(object : BaseRetrofitCallback(){
            override fun onFailure(code: String, message: String): Boolean {
                val res = callback.onFailure(code,message)
                callback.onFinish()
                return res
            }

            override fun onSuccess(code: String, response: BaseResponse) {
                callback.onSuccess(null)
                callback.onFinish()
            }

        })
    }

    /**
     * 分页查询交易数据
     */
    fun queryTransaction(pageIndex:Int,pageSize:Int,callback: IApiCallback<ApiPageInfoBean<ApiTradeBean>>){
        // pageIndex and pageSize are passed through without any range checks here.
        SdNetwork.instance.getService(INetApi.ITransaction::class.java).query(
            pageIndex = pageIndex,
            pageSize = pageSize
        ).enqueue(object : BaseRetrofitCallback(){
            override fun onFailure(code: String, message: String): Boolean {
                val res = callback.onFailure(code,message)
                callback.onFinish()
                return res
            }

            override fun onSuccess(code: String, response: BaseResponse) {
                // The anonymous TypeToken subclass keeps the full generic type
                // ApiPageInfoBean<ApiTradeBean>, which type erasure would otherwise drop, so the
                // data can be rebuilt as a page of ApiTradeBean items.
                val pageBean = response.getDecryptDataByType<ApiPageInfoBean<ApiTradeBean>>(object :TypeToken<ApiPageInfoBean<ApiTradeBean>>(){}.type)

                // pageBean is forwarded exactly as getDecryptDataByType returns it, including for
                // a response without data.
                callback.onSuccess(pageBean)
                callback.onFinish()
            }

        })
    }

}
