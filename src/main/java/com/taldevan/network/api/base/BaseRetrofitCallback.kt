/*
 * Turns Retrofit's Callback into two abstract hooks chosen by the body's code string: onSuccess
 * for "200" and "300", onFailure for any other code. Transport errors become "-100", and a missing
 * body becomes "-400". Both Retrofit entry points are final, so subclasses see only these hooks.
 */
package com.taldevan.network.api.base

import android.util.Log
import com.taldevan.network.bean.BaseResponse
import com.taldevan.network.utils.GsonHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 对Retrofit的Callback进行封装
 */
abstract class BaseRetrofitCallback : Callback<BaseResponse> {
    private val TAG = "BaseRetrofitCallback"
    final override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        onFailure("-100", "UNKNOWN");
    }

    final override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        val responseCode = response.code()

        val url: String
        // The URL is only used for logging, so an exception falls back to "ERROR" instead of
        // stopping the handling.
        url = try {
            response.raw().request.url.toString()

        } catch (e: Exception) {
            Log.i(TAG, "获取 url 错误：" + e.message + " ");
            "ERROR"
        }
        Log.i(
            TAG,
            "onResponse() [" + responseCode + "]: url = [" + url + "]; code = [" + responseCode + "]"
        );
        var body = response.body()

        // Retrofit leaves body null on non-2xx statuses. For HTTP 400 the error body is parsed as
        // BaseResponse, so its code and msg still reach the hooks.
        if (body == null) {
            if (responseCode == 400) {
                body = GsonHelper.getInstance()
                    .parse(response.errorBody()?.string(), BaseResponse::class.java)
            }
        }

        if (body == null) {
            onFailure("-400", "NO RESPONSE");
            return;
        }
        val code = body.code
        val msg = body.msg
        // For example, code "300" goes to onSuccess, so each subclass must handle it there.
        when (code) {
            "200", "300" -> {
                onSuccess(code, body)
            }
            else -> {
                if (onFailure(code, msg)) {

                }

            }
        }
    }

    abstract fun onFailure(code: String, message: String): Boolean

    abstract fun onSuccess(code: String, response: BaseResponse)
}
