/*
 * Wraps the app-level endpoints for settings, application token get and refresh, notices, and
 * latest version. Each method builds a Retrofit call from a service that SdNetwork provides,
 * enqueues it, and returns it wrapped in BaseCall. Each BaseRetrofitCallback decodes the
 * BaseResponse into the wanted bean with getDecryptData and hands it to the caller's IApiCallback.
 * Failures call onFailure and then onFinish, and pass onFailure's result back. The settings and
 * version queries read identity fields from NetworkManage.iApplicationInfo and always send
 * "Android" as the platform.
 */
package com.taldevan.network.api

import com.taldevan.network.IApiCallback
import com.taldevan.network.NetworkManage
import com.taldevan.network.SdNetwork
import com.taldevan.network.api.base.BaseCall
import com.taldevan.network.api.base.BaseRetrofitCallback
import com.taldevan.network.api.base.INetApi
import com.taldevan.network.bean.ApiAppSettingBean
import com.taldevan.network.bean.ApiAppVersionBean
import com.taldevan.network.bean.ApiNoticeBean
import com.taldevan.network.bean.ApiTokenBean
import com.taldevan.network.bean.BaseResponse
import retrofit2.Call

class ApiApp {

    /**
     * 查询APP设置
     */
    fun apiGetAppSetting(callback: IApiCallback<ApiAppSettingBean>): BaseCall<BaseResponse> {
        // Read when the method is called, so each request carries the current values; the version
        // code is sent as a String.
        val smallDataId = NetworkManage.iApplicationInfo.getSmallDataId()
        val packageName = NetworkManage.iApplicationInfo.getPackageName()
        val appVersionName = NetworkManage.iApplicationInfo.getAppVersionName()
        val appVersionCode = NetworkManage.iApplicationInfo.getAppVersionCode().toString()
        val channel = NetworkManage.iApplicationInfo.getAppChannel()
        val baseCall: Call<BaseResponse> = SdNetwork.getInstance().getService(INetApi.IAppInfo::class.java)
            .queryAppSetting(
                smallDataId,
                packageName,
                appVersionName,
                appVersionCode,
                channel,
                "Android"
            )
        // enqueue is asynchronous, so this method returns before any callback runs.
        baseCall.enqueue(object : BaseRetrofitCallback() {
            override fun onFailure(code: String, message: String): Boolean {
                // Returns the caller's onFailure result to BaseRetrofitCallback, so the caller
                // decides that value.
                val intercept = callback.onFailure(code, message)
                callback.onFinish()
                return intercept
            }

            override fun onSuccess(code: String, response: BaseResponse) {
                // A null decoded bean is passed on as is, unlike in the token methods.
                val data = response.getDecryptData(ApiAppSettingBean::class.java)
                callback.onSuccess(data)
            }
        })
        // Wraps the call that is already enqueued rather than a new one.
        return BaseCall<BaseResponse>(baseCall)
    }

    fun apiGetApplicationToken(appId: String, callback: IApiCallback<ApiTokenBean>): BaseCall<BaseResponse> {
        val baseCall: Call<BaseResponse> = SdNetwork.getInstance().getService(INetApi.IApplication::class.java)
            .getAppToken(appId)
        baseCall.enqueue(object : BaseRetrofitCallback() {
            override fun onFailure(code: String, message: String): Boolean {
                val intercept = callback.onFailure(code, message)
                callback.onFinish()
                return intercept
            }

            override fun onSuccess(code: String, response: BaseResponse) {
                val data = response.getDecryptData(ApiTokenBean::class.java)
                // A missing token body is turned into a failure with code "300", followed by
                // onFinish, so the caller handles it like a network failure; SdNetworkHelper then
                // retries. The onFailure result is not used here.
                if (data == null) {
                    callback.onFailure("300", "没有数据")
                    callback.onFinish()
                } else callback.onSuccess(data)
            }
        })
        return BaseCall<BaseResponse>(baseCall)
    }

    /**
     * Sends the current token along with the app id so the server can issue a replacement.
     */
    fun apiRefreshApplicationToken(appId: String, appToken: String, callback: IApiCallback<ApiTokenBean>): BaseCall<BaseResponse> {
        val baseCall: Call<BaseResponse> = SdNetwork.getInstance().getService(INetApi.IApplication::class.java)
            .refreshApplicationToken(appId, appToken)
        baseCall.enqueue(object : BaseRetrofitCallback() {
            override fun onFailure(code: String, message: String): Boolean {
                val intercept = callback.onFailure(code, message)
                callback.onFinish()
                return intercept
            }

            override fun onSuccess(code: String, response: BaseResponse) {
                val data = response.getDecryptData(ApiTokenBean::class.java)
                if (data == null) {
                    callback.onFailure("300", "没有数据")
                    callback.onFinish()
                } else callback.onSuccess(data)
            }
        })
        return BaseCall<BaseResponse>(baseCall)
    }

    fun apiGetAppNotice(appId: String, callback: IApiCallback<ApiNoticeBean>): BaseCall<BaseResponse> {
        val baseCall: Call<BaseResponse> = SdNetwork.getInstance().getService(INetApi.IApplication::class.java)
            .getAppNotice(appId)
        baseCall.enqueue(object : BaseRetrofitCallback() {
            override fun onFailure(code: String, message: String): Boolean {
                val intercept = callback.onFailure(code, message)
                callback.onFinish()
                return intercept
            }

            override fun onSuccess(code: String, response: BaseResponse) {
                val data = response.getDecryptData(ApiNoticeBean::class.java)
                // A null notice reaches onSuccess unchanged.
                callback.onSuccess(data)
            }
        })
        return BaseCall<BaseResponse>(baseCall)
    }

    /**
     * 查询app版本
     */
    fun apiQueryNewVersion(callback: IApiCallback<ApiAppVersionBean>) {
        // Adapts a nullable-typed callback so the caller gets null when no newer version exists.
        apiGetLastVersion(object : IApiCallback<ApiAppVersionBean?> {
            override fun onSuccess(data: ApiAppVersionBean?) {
                // A server versionCode of 12 against an installed 10 passes the bean through; 10
                // against 10 gives null. A missing bean or versionCode counts as 0, so it never
                // beats a non-negative installed code.
                val lastVersionBean = if ((data?.versionCode ?: 0L) <=
                    NetworkManage.iApplicationInfo.getAppVersionCode()
                ) null else data
                callback.onSuccess(lastVersionBean)
            }

            override fun onFailure(code: String, message: String): Boolean {
                // The caller's return value is ignored, and true is always reported upstream.
                callback.onFailure(code, message)
                return true
            }

            // Forwards onFinish. apiGetLastVersion calls it only on its failure path, so on the
            // success path the caller's onFinish is not called.
            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    /**
     * Queries the IAppVersion service with the same identity fields as the settings query, and
     * applies no version comparison itself.
     */
    private fun apiGetLastVersion(callback: IApiCallback<ApiAppVersionBean?>): BaseCall<BaseResponse> {
        val smallDataId = NetworkManage.iApplicationInfo.getSmallDataId()
        val packageName = NetworkManage.iApplicationInfo.getPackageName()
        val appVersionName = NetworkManage.iApplicationInfo.getAppVersionName()
        val appVersionCode = NetworkManage.iApplicationInfo.getAppVersionCode().toString()
        val channel = NetworkManage.iApplicationInfo.getAppChannel()
        val baseCall: Call<BaseResponse> = SdNetwork.getInstance().getService(INetApi.IAppVersion::class.java)
            .queryAppSetting(
                smallDataId,
                packageName,
                appVersionName,
                appVersionCode,
                channel,
                "Android"
            )
        baseCall.enqueue(object : BaseRetrofitCallback() {
            override fun onFailure(code: String, message: String): Boolean {
                val intercept = callback.onFailure(code, message)
                callback.onFinish()
                return intercept
            }

            override fun onSuccess(code: String, response: BaseResponse) {
                val lastVersionBean = response.getDecryptData(ApiAppVersionBean::class.java)
                // The decoded bean may be null; apiQueryNewVersion treats null as no update.
                callback.onSuccess(lastVersionBean)
            }
        })
        return BaseCall<BaseResponse>(baseCall)
    }

}
