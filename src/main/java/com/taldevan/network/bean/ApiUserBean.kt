/*
 * Holds a user profile read from JSON, where Gson fills id from the "userId" key and name from the
 * "userName" key, and derives display values from it.
 */
package com.taldevan.network.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class ApiUserBean(
    @SerializedName("userId")
    var id: String?,
    @SerializedName("userName")
    var name: String?,
    var nickname: String?,
    var gender: String?,
    var imgPortrait: String?,
    var email: String?,
    var qq: String?,
    var wechatOpenId: String?,
    var wechatUnionId: String?,
    var mobilePhone: String?,
    var registerTime: Long = 0L,
    var updateTime: Long?,
    var state: String?
) {
    /**
     * Counts days since registerTime and rounds any part of a day up, so 1.5 days gives 2; a
     * registerTime of zero or less gives 1.
     */
    fun getBornDay(): Long {
        if (registerTime <= 0) {
            return 1
        }
        val now = System.currentTimeMillis() - registerTime
        var day = now / (24 * 3600 * 1000)
        if (now % (24 * 3600 * 1000) > 0) {
            day += 1
        }
        return day
    }

    /** Callers read getNameDesc() also as the property nameDesc */
    @get:JvmName("nameDesc") val nameDesc get() = getNameDesc()

    /**
     * Picks the first non-empty value from nickname, then name, then a prefixed id; if all are
     * empty it returns a placeholder prompt.
     */
    fun getNameDesc(): String {
        if (!TextUtils.isEmpty(nickname)) {
            return nickname!!
        }
        if (!TextUtils.isEmpty(name)) {
            return name!!
        }
        if (!TextUtils.isEmpty(id)) {
            // Uses at most the first 7 characters of id.
            return "用户_${id!!.take(7)}"
        }
        return "设置用户名"
    }

    /**
     * Code "1" gives the male label and "2" the female label; any other value, including null,
     * gives the unknown label.
     */
    val genderDesc: String get() {
        return when (gender) {
            "1" -> {
                "男"
            }
            "2" -> {
                "女"
            }
            else -> {
                "未知"
            }
        }
    }
}
