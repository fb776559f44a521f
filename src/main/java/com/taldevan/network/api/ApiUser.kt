/*
 * Wraps the user-account calls of INetApi.IUser and keeps the local session in
 * NetworkPreferencesHelper in step with them. Each method gets the service from the SdNetwork
 * singleton, enqueues the call, and turns the BaseRetrofitCallback result into calls on the
 * caller's IApiCallback. Login and token refresh store the token, queryUserInfo stores the
 * profile, and logout or a rejected refresh clears both. When a callback is given, onFinish runs
 * after onSuccess or onFailure on both the success and failure paths. The Boolean the caller
 * returns from onFailure is handed back to BaseRetrofitCallback.
 */
package com.taldevan.network.api

import android.text.TextUtils
import com.taldevan.network.BaseApiCallback
import com.taldevan.network.IApiCallback
import com.taldevan.network.SdNetwork
import com.taldevan.network.api.base.BaseApi
import com.taldevan.network.api.base.BaseRetrofitCallback
import com.taldevan.network.api.base.INetApi
import com.taldevan.network.bean.ApiUserBean
import com.taldevan.network.bean.ApiUserTokenBean
import com.taldevan.network.bean.BaseResponse
import com.taldevan.network.utils.NetworkPreferencesHelper
import com.taldevan.network.utils.SecurityUtils

class ApiUser : BaseApi() {

    /**
     * True only while a user profile is cached. Login itself writes only the token, so this flips
     * to true once queryUserInfo has stored an ApiUserBean, not right after login.
     */
    val isLogin: Boolean
        get() = cacheUserInfo != null

    /**
     * Not a stored field: every read goes back to NetworkPreferencesHelper, so it reflects the
     * latest putUserInfo call.
     */
    val cacheUserInfo: ApiUserBean?
        get() = NetworkPreferencesHelper.getInstance().getUserInfo()

    fun login(account: String, password: String, callback: IApiCallback<ApiUserTokenBean>) {
        // Only the value from SecurityUtils.getMD5 reaches the service call; the raw password is
        // never passed on.
        val md5 = SecurityUtils.getMD5(password)
        val call = SdNetwork.getInstance().getService(INetApi.IUser::class.java).login(account, md5)
        call.enqueue(object : BaseRetrofitCallback() {
            override fun onSuccess(code: String, response: BaseResponse) {
                val result = response.getDecryptData(
                    ApiUserTokenBean::class.java
                )
                // A null or invalid token bean counts as a failure and goes to the caller's
                // onFailure with the fixed code "-200", and nothing is stored. A bad payload
                // therefore looks to callers like a server error.
                if (result != null && result.isValid) {
                    NetworkPreferencesHelper.getInstance().putUserToken(result)
                    callback.onSuccess(result)
                } else {
                    callback.onFailure(
                        "-200",
                        "接口错误"
                    )
                }
                // Runs after either branch, so the caller gets exactly one onSuccess or onFailure
                // and then onFinish.
                callback.onFinish()
            }

            override fun onFailure(code: String, message: String): Boolean {
                // The caller's return value is passed back to BaseRetrofitCallback unchanged; the
                // same pattern repeats in every method below.
                val b = callback.onFailure(code, message)
                callback.onFinish()
                return b
            }
        })
    }

    fun logout(callback: IApiCallback<Boolean>) {
        val call = SdNetwork.getInstance().getService(INetApi.IUser::class.java).logout()
        call.enqueue(object : BaseRetrofitCallback() {
            override fun onSuccess(code: String, response: BaseResponse) {
                // The token and profile are cleared only after the server accepts the logout. On
                // failure the cache stays, so isLogin remains true.
                NetworkPreferencesHelper.getInstance().putUserToken(null)
                NetworkPreferencesHelper.getInstance().putUserInfo(null)
                // The Boolean callback receives null, not true; success is signalled only by
                // onSuccess being called.
                callback.onSuccess(null)
                callback.onFinish()
            }

            override fun onFailure(code: String, message: String): Boolean {
                val b = callback.onFailure(code, message)
                callback.onFinish()
                return b
            }
        })
    }

    /**
     * The result is ignored because queryUserInfo already writes it to the cache. The optional
     * lambda is hooked to onFinish, which queryUserInfo calls on both success and failure, so it
     * runs whatever the outcome.
     */
    fun refreshUserInfoCache(callback: (() -> Unit)? = null) {
        queryUserInfo(object : BaseApiCallback<ApiUserBean>() {
            override fun onSuccess(data: ApiUserBean?) {
            }

            override fun onFinish() {
                callback?.invoke()
            }
        })
    }

    fun queryUserInfo(callback: IApiCallback<ApiUserBean>) {
        val call = SdNetwork.getInstance().getService(INetApi.IUser::class.java).queryUserInfo()
        call.enqueue(object : BaseRetrofitCallback() {
            override fun onSuccess(code: String, response: BaseResponse) {
                val result = response.getDecryptData(ApiUserBean::class.java)
                // A null decrypt result leaves the previous cached profile in place, yet callers
                // still get onSuccess(null) and must handle null data.
                if (result != null) {
                    NetworkPreferencesHelper.getInstance().putUserInfo(result)
                }
                callback.onSuccess(result)
                callback.onFinish()
            }

            override fun onFailure(code: String, message: String): Boolean {
                val b = callback.onFailure(code, message)
                callback.onFinish()
                return b
            }
        })
    }

    fun refreshUserToken(callback: IApiCallback<ApiUserTokenBean>?) {
        // The stored refresh token is sent as is; no check for an empty or missing token is made
        // here.
        val token = NetworkPreferencesHelper.getInstance().getUserRefreshToken()
        val call = SdNetwork.getInstance().getService(INetApi.IUser::class.java).refreshUserToken(token)
        call.enqueue(object : BaseRetrofitCallback() {
            override fun onSuccess(code: String, response: BaseResponse) {
                val result = response.getDecryptData(ApiUserTokenBean::class.java)
                // Unlike login, an unusable token here wipes both the token and the profile. After
                // that, isLogin reports false.
                if (result != null && result.isValid) {
                    NetworkPreferencesHelper.getInstance().putUserToken(result)
                    callback?.onSuccess(result)
                } else {
                    NetworkPreferencesHelper.getInstance().putUserToken(null)
                    NetworkPreferencesHelper.getInstance().putUserInfo(null)
                    callback?.onFailure("-200", "接口错误")
                }
                callback?.onFinish()
            }

            override fun onFailure(code: String, message: String): Boolean {
                // These error codes clear the cached session
                if (code == "10009" || code == "90001") {
                    NetworkPreferencesHelper.getInstance().putUserToken(null)
                    NetworkPreferencesHelper.getInstance().putUserInfo(null)
                }
                // With no callback, false is reported back to BaseRetrofitCallback.
                val b = callback?.onFailure(code, message) ?: false
                callback?.onFinish()
                return b
            }
        })
    }

    /**
     * The response body is not read; success is reported as onSuccess(null), and no session state
     * changes.
     */
    fun registerByEmail(email: String, password: String, verificationCode: String, callback: IApiCallback<String>) {
        val md5 = SecurityUtils.getMD5(password)
        val call = SdNetwork.getInstance().getService(INetApi.IUser::class.java)
            .registerByEmail(email, md5, verificationCode)
        call.enqueue(object : BaseRetrofitCallback() {
            override fun onSuccess(code: String, response: BaseResponse) {
                callback.onSuccess(null)
                callback.onFinish()
            }

            override fun onFailure(code: String, message: String): Boolean {
                val b = callback.onFailure(code, message)
                callback.onFinish()
                return b
            }
        })
    }

    /**
     * Hashes the new password as registerByEmail does; the stored token and profile are not
     * touched.
     */
    fun resetPassword(email: String, password: String, verificationCode: String, callback: IApiCallback<String>) {
        val md5 = SecurityUtils.getMD5(password)
        val call = SdNetwork.getInstance().getService(INetApi.IUser::class.java)
            .resetPassword(email, md5, verificationCode)
        call.enqueue(object : BaseRetrofitCallback() {
            override fun onSuccess(code: String, response: BaseResponse) {
                callback.onSuccess(null)
                callback.onFinish()
            }

            override fun onFailure(code: String, message: String): Boolean {
                val b = callback.onFailure(code, message)
                callback.onFinish()
                return b
            }
        })
    }

    /**
     * Both passwords are hashed with the same function, so the server compares hash against hash.
     */
    fun updatePassword(oldPassword: String, newPassword: String, callback: IApiCallback<String>) {
        val oldPd5 = SecurityUtils.getMD5(oldPassword)
        val newPd5 = SecurityUtils.getMD5(newPassword)
        val call = SdNetwork.getInstance().getService(INetApi.IUser::class.java).updatePassword(oldPd5, newPd5)
        call.enqueue(object : BaseRetrofitCallback() {
            override fun onSuccess(code: String, response: BaseResponse) {
                callback.onSuccess(null)
                callback.onFinish()
            }

            override fun onFailure(code: String, message: String): Boolean {
                val b = callback.onFailure(code, message)
                callback.onFinish()
                return b
            }
        })
    }

    fun updateUserInfo(gender: String?, name: String?, nickname: String?, callback: IApiCallback<String>) {
        // Null and empty inputs both become "", so the service always gets three non-null strings.
        // The cached profile is not updated, so cacheUserInfo shows the old values until
        // queryUserInfo runs again.
        val genderValue = if (!TextUtils.isEmpty(gender)) gender!! else ""
        val nameValue = if (!TextUtils.isEmpty(name)) name!! else ""
        val nickNameValue = if (!TextUtils.isEmpty(nickname)) nickname!! else ""
        val call = SdNetwork.getInstance().getService(INetApi.IUser::class.java)
            .updateUserInfo(genderValue, nameValue, nickNameValue)
        call.enqueue(object : BaseRetrofitCallback() {
            override fun onSuccess(code: String, response: BaseResponse) {
                callback.onSuccess(null)
                callback.onFinish()
            }

            override fun onFailure(code: String, message: String): Boolean {
                val b = callback.onFailure(code, message)
                callback.onFinish()
                return b
            }
        })
    }

    /**
     * The portrait string is sent unchanged, and the cached profile keeps its old value until it
     * is queried again.
     */
    fun updateUserPortrait(portrait: String, callback: IApiCallback<String>) {
        val call = SdNetwork.getInstance().getService(INetApi.IUser::class.java).updateUserPortrait(portrait)
        call.enqueue(object : BaseRetrofitCallback() {
            override fun onSuccess(code: String, response: BaseResponse) {
                callback.onSuccess(null)
                callback.onFinish()
            }

            override fun onFailure(code: String, message: String): Boolean {
                val b = callback.onFailure(code, message)
                callback.onFinish()
                return b
            }
        })
    }
}
