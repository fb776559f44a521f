/*
 * Drives the account screens: it checks user input, calls the user, email and file APIs, and
 * reports each outcome through its own CommonResult LiveData that the UI observes. Each request
 * method first checks its fields and, if one is empty, posts a failure without making a network
 * call; server error codes are turned into text by ErrorCode.getMessage. userInfo holds the
 * current profile, which comes from the API cache or from queryUserInfo. A portrait change runs
 * three steps in order: upload the image, bind the returned id, then refresh userInfo.
 * startCountdown feeds retryRemainSecond from a background thread to drive the resend-code timer.
 */
package com.taldevan.smalldata.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.umeng.analytics.MobclickAgent
import com.taldevan.network.BaseApiCallback
import com.taldevan.network.NoDataApiCallback
import com.taldevan.network.api.ApiEmail
import com.taldevan.network.api.ApiFile
import com.taldevan.network.api.ApiUser
import com.taldevan.network.bean.ApiUserBean
import com.taldevan.network.bean.ApiUserTokenBean
import com.taldevan.network.bean.ErrorCode
import com.taldevan.smalldata.bean.CommonResult
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import java.io.File
import kotlin.concurrent.thread

class UserViewModel : BaseViewModel() {

    /**
     * Shared by register, login, logout, password reset, profile and portrait calls, and is the
     * source of the cached user in getCacheUserInfo.
     */
    private var apiUser = ApiUser()
    private val apiFile = ApiFile()
    private val apiEmail = ApiEmail()

    // 登录结果
    var loginResult = MutableLiveData<CommonResult>()
    // 重新获取验证码剩余秒数
    var retryRemainSecond = MutableLiveData<Int>()
    // 注销结果
    var logoutResult = MutableLiveData<CommonResult>()
    // 重置密码结果
    var resetPasswordResult = MutableLiveData<CommonResult>()
    // 获取验证码结果
    var emailCodeResult = MutableLiveData<CommonResult>()
    // 更新用户信息结果
    var updateResult = MutableLiveData<CommonResult>()
    // 注册结果
    var registerResult = MutableLiveData<CommonResult>()
    // 更新头像结果
    var updatePortraitResult = MutableLiveData<CommonResult>()

    // 用户信息
    var userInfo = MutableLiveData<ApiUserBean>()
    /**
     * Stays an empty string until initBindingAccount copies the stored value from
     * SharedPreferences.
     */
    var bindingAccount = ""

    /**
     * 验证码倒计时
     */
    fun startCountdown() {
        // A plain thread is used because of the sleep, so the value must go out with postValue
        // rather than setValue. It emits 60, 59, … 0, which is 61 values over about 61 seconds,
        // and ends with 0. Each call starts a new, independent thread.
        thread {
            var second = 60
            while (second >= 0) {
                retryRemainSecond.postValue(second)
                Thread.sleep(1000)
                second --
            }
        }
    }

    fun initBindingAccount() {
        bindingAccount = SharedPreferencesHelper.getInstance().bindingAccount
    }

    /**
     * 注册
     */
    fun apiRegister(email: String, password: String, verificationCode: String) {
        // Checks run in a fixed order and the first empty field wins: with both email and password
        // empty, only the email message is posted. TextUtils.isEmpty treats null and "" as empty,
        // but not whitespace.
        if (TextUtils.isEmpty(email)) {
            registerResult.postValue(CommonResult.failed("请输入邮箱"))
            return
        }
        if (TextUtils.isEmpty(password)) {
            registerResult.postValue(CommonResult.failed("请输入密码"))
            return
        }
        if (TextUtils.isEmpty(verificationCode)) {
            registerResult.postValue(CommonResult.failed("请输入验证码"))
            return
        }

        apiUser.registerByEmail(email, password, verificationCode, object : NoDataApiCallback() {
            override fun onSuccess() {
                registerResult.postValue(CommonResult.success())
            }

            // Any server failure is turned into a user-facing message from its code; the raw
            // message argument is not used.
            override fun onFailure(code: String, message: String): Boolean {
                registerResult.postValue(CommonResult.failed(ErrorCode.getMessage(code)))
                return true
            }
        })
    }

    /**
     * 登录
     */
    fun apiLogin(email: String, password: String) {
        if (TextUtils.isEmpty(email)) {
            loginResult.postValue(CommonResult.failed("请输入邮箱"))
            return
        }
        if (TextUtils.isEmpty(password)) {
            loginResult.postValue(CommonResult.failed("请输入密码"))
            return
        }

        apiUser.login(email, password, object : BaseApiCallback<ApiUserTokenBean>() {
            override fun onSuccess(data: ApiUserTokenBean?) {
                // The result is posted before analytics runs, so the UI learns of the login even
                // if the profile calls throw. The empty catch keeps analytics errors out of the
                // flow. The userId may be null when data is null.
                loginResult.postValue(CommonResult.success())

                try {
                    MobclickAgent.onProfileSignIn(data?.userId)
                    MobclickAgent.userProfileEMail(email)
                } catch (e: Exception) {}
            }
            override fun onFailure(code: String, message: String): Boolean {
                loginResult.postValue(CommonResult.failed(ErrorCode.getMessage(code)))
                return true
            }
        })
    }

    /**
     * 退出
     */
    fun apiLogout() {
        apiUser.logout(object : BaseApiCallback<Boolean>() {
            override fun onSuccess(data: Boolean?) {
                logoutResult.postValue(CommonResult.success())

                // Sign-off analytics is guarded like sign-in, so a failure there cannot undo the
                // already-posted logout result.
                try {
                    MobclickAgent.onProfileSignOff()
                } catch (e: Exception) {}
            }

            override fun onFailure(code: String, message: String): Boolean {
                logoutResult.postValue(CommonResult.failed(ErrorCode.getMessage(code)))
                return true
            }
        })
    }

    /**
     * 获取注册验证码
     */
    fun apiGetRegisterCode(email: String) {
        if (TextUtils.isEmpty(email)) {
            emailCodeResult.postValue(CommonResult.failed("请输入邮箱"))
            return
        }

        // emailCodeResult is shared with apiSendCommonCode, so an observer cannot tell which kind
        // of code request produced a given result.
        apiEmail.sendRegisterCode(email, object : BaseApiCallback<String>() {
            override fun onSuccess(data: String?) {
                emailCodeResult.postValue(CommonResult.success())
            }

            override fun onFailure(code: String, message: String): Boolean {
                emailCodeResult.postValue(CommonResult.failed(ErrorCode.getMessage(code)))
                return true
            }
        })
    }

    /**
     * 通用验证码
     */
    fun apiSendCommonCode(email: String) {
        if (TextUtils.isEmpty(email)) {
            emailCodeResult.postValue(CommonResult.failed("请输入邮箱"))
            return
        }

        apiEmail.sendCommonCode(email, object : BaseApiCallback<String>() {
            override fun onSuccess(data: String?) {
                emailCodeResult.postValue(CommonResult.success())
            }

            override fun onFailure(code: String, message: String): Boolean {
                emailCodeResult.postValue(CommonResult.failed(ErrorCode.getMessage(code)))
                return true
            }
        })
    }

    /**
     * Returns "" when no profile has been loaded yet, so callers never receive null.
     */
    fun getUserNickname(): String {
        return userInfo.value?.nickname ?: ""
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(gender: String = "", name: String = "", nickname: String) {
        // Empty strings are passed for gender and name when the caller omits them; nothing here
        // filters them out.
        apiUser.updateUserInfo(gender, name, nickname, object : BaseApiCallback<String>() {
            // The profile refetch starts before the success result is set. Observers of
            // updateResult may therefore see success while userInfo still holds the old nickname.
            override fun onSuccess(data: String?) {
                // 重新拉userInfo
                fetchUserInfo()

                updateResult.value = CommonResult.success()
            }

            override fun onFailure(code: String, message: String): Boolean {
                updateResult.value = CommonResult.failed(ErrorCode.getMessage(code))
                return true
            }
        })
    }

    /**
     * 头像
     */
    fun apiUpdatePortrait(imagePath: String) {
        // 上传头像
        val filename = try {
            // The file name only labels the upload. If building it throws, the fixed label is used
            // instead and the upload still goes ahead.
            File(imagePath).name
        } catch (e: Exception) {
            e.printStackTrace()
            "头像"
        }
        // On success the upload returns an id string. An empty id ends the flow as a failure, and
        // no bind call is made.
        apiFile.uploadFile(filename, "头像", imagePath, "1", object : BaseApiCallback<String>() {
            override fun onSuccess(data: String?) {
                if (TextUtils.isEmpty(data)) {
                    updatePortraitResult.value = CommonResult.failed("更新失败")
                    return
                }

                // 绑定头像id
                apiUser.updateUserPortrait(data!!, object : BaseApiCallback<String>() {
                    override fun onSuccess(data: String?) {
                        // The success payload is the local imagePath, not a server URL, so the UI
                        // can show the new picture at once while refreshPortrait fetches the
                        // stored address.
                        refreshPortrait()

                        updatePortraitResult.value = CommonResult.success(imagePath)
                    }

                    override fun onFailure(code: String, message: String): Boolean {
                        updatePortraitResult.value = CommonResult.failed(ErrorCode.getMessage(code))
                        return true
                    }
                })
            }

            override fun onFailure(code: String, message: String): Boolean {
                updatePortraitResult.value = CommonResult.failed(ErrorCode.getMessage(code))
                return true
            }
        })
    }

    /**
     * 重置密码
     */
    fun apiResetPassword(email: String, password: String, verificationCode: String) {
        if (TextUtils.isEmpty(email)) {
            resetPasswordResult.postValue(CommonResult.failed("请输入邮箱"))
            return
        }
        if (TextUtils.isEmpty(password)) {
            resetPasswordResult.postValue(CommonResult.failed("请输入密码"))
            return
        }
        if (TextUtils.isEmpty(verificationCode)) {
            resetPasswordResult.postValue(CommonResult.failed("请输入验证码"))
            return
        }

        apiUser.resetPassword(email, password, verificationCode, object : BaseApiCallback<String>() {
            override fun onSuccess(data: String?) {
                resetPasswordResult.postValue(CommonResult.success())
            }

            override fun onFailure(code: String, message: String): Boolean {
                resetPasswordResult.postValue(CommonResult.failed(ErrorCode.getMessage(code)))
                return true
            }
        })
    }

    /**
     * 获取用户信息缓存用户
     */
    fun getCacheUserInfo() {
        // A synchronous read of whatever profile the API layer has cached. It may be null, which
        // later makes getUserNickname return "".
        userInfo.value = apiUser.cacheUserInfo
    }

    /**
     * 刷新头像图片地址
     */
    private fun refreshPortrait() {
        apiUser.queryUserInfo(object : BaseApiCallback<ApiUserBean>() {
            override fun onSuccess(data: ApiUserBean?) {
                // Changes the existing bean in place instead of assigning a new value. It needs
                // userInfo to be loaded already and the query to return data; otherwise the !!
                // throws.
                userInfo.value!!.imgPortrait = data!!.imgPortrait
            }
        })
    }

    /**
     * 获取用户信息
     */
    fun fetchUserInfo() {
        // Only success is handled. On failure userInfo keeps its previous value and no result
        // LiveData is notified.
        apiUser.queryUserInfo(object : BaseApiCallback<ApiUserBean>() {
            override fun onSuccess(data: ApiUserBean?) {
                userInfo.value = data
            }
        })
    }
}
