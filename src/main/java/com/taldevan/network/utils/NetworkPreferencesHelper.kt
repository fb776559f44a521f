/*
 * Stores and reads network session data in one private SharedPreferences file. The application
 * token is kept as a plain string, while the user token and user info are kept as JSON written and
 * parsed through GsonHelper. init must run before any other call, because every method reads the
 * preferences handle held in the companion object. Getters turn a missing entry into an empty
 * string or null, and getUserId combines both stored objects.
 */
package com.taldevan.network.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.taldevan.network.bean.ApiUserBean
import com.taldevan.network.bean.ApiUserTokenBean

/**
 * sp工具
 *
 */
class NetworkPreferencesHelper {

    private val SP_TAG_USER_TOKEN = "SpTagUserToken"
    private val SP_TAG_USER = "SpTagUser"
    private val SP_TAG_APPLICATION_TOKEN = "SpTagApplicationToken"

    /**
     * Sets the handle shared by all instances, so one call on any instance serves every caller.
     */
    fun init(context: Context) {
        sp = context.getSharedPreferences("network", Context.MODE_PRIVATE)
    }

    /**
     * @param appToken 应用登录token
     */
    fun putApplicationToken(appToken: String) {
        val editor = sp.edit()
        editor.putString(SP_TAG_APPLICATION_TOKEN, appToken)
        editor.apply()
    }

    /**
     * @return 应用登录token
     */
    fun getApplicationToken(): String? {
        // Gives an empty string, not null, when no token has been stored.
        return sp.getString(SP_TAG_APPLICATION_TOKEN, "")
    }


    /**
     * @param userTokenBean 授权token
     */
    fun putUserToken(userTokenBean: ApiUserTokenBean?) {
        val editor = sp.edit()
        editor.putString(SP_TAG_USER_TOKEN, GsonHelper.getInstance().toJson(userTokenBean))
        editor.apply()
    }

    /**
     * @return 授权token信息
     */
    fun getUserTokenBean(): ApiUserTokenBean? {
        val jsonString = sp.getString(SP_TAG_USER_TOKEN, "")
        // A missing key reads as an empty string, so null is returned instead of parsing.
        if (TextUtils.isEmpty(jsonString)) {
            return null
        }
        return GsonHelper.getInstance().parse(jsonString, ApiUserTokenBean::class.java)
    }

    /**
     * @return access_token 获取授权token
     */
    fun getUserToken(): String {
        val bean = getUserTokenBean()
        // Empty string when no bean is stored or its token is null.
        return bean?.token ?: ""
    }

    /**
     * @return 获取刷新token
     */
    fun getUserRefreshToken(): String {
        val bean = getUserTokenBean()
        return bean?.refreshToken ?: ""
    }


    /**
     * @param userBean 用户信息
     */
    fun putUserInfo(userBean: ApiUserBean?) {
        val editor = sp.edit()
        editor.putString(SP_TAG_USER, GsonHelper.getInstance().toJson(userBean))
        editor.apply()
    }

    /**
     * @return 获取用户信息
     */
    fun getUserInfo(): ApiUserBean? {
        val jsonString = sp.getString(SP_TAG_USER, "")
        if (TextUtils.isEmpty(jsonString)) {
            return null
        }
        return GsonHelper.getInstance().parse(jsonString, ApiUserBean::class.java)
    }

    /**
     * @return 用户ID
     */
    fun getUserId(): String {
        var userId = ""
        val bean = getUserInfo()
        if (bean != null) {
            userId = bean.id ?: ""
        }
        // Falls back to the token's userId when no user info is stored or its id is empty. For
        // example, info id null and token userId "42" gives "42", and both missing gives "".
        if (TextUtils.isEmpty(userId)) {
            userId = getUserTokenBean()?.userId ?: ""
        }
        return userId
    }

    companion object {

        private lateinit var sp: SharedPreferences

        //单例
        val instance: NetworkPreferencesHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkPreferencesHelper()
        }
        /** Kotlin callers write getInstance(); another JVM name avoids the getter of instance */
        @JvmName("obtainInstance") fun getInstance() = instance

    }


}
