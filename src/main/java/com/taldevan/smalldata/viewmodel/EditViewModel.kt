/*
 * Fetches and updates the current user's profile through ApiUser and publishes each outcome as
 * LiveData for the screen to observe. apiGetUserInfo posts the profile, or null, into userInfo.
 * updateUserInfo sends a new nickname and then reloads the cached user info before posting
 * success, so observers of updateResult only see success after that reload has finished.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.MutableLiveData
import com.taldevan.network.BaseApiCallback
import com.taldevan.network.api.ApiUser
import com.taldevan.network.bean.ApiUserBean
import com.taldevan.network.bean.ErrorCode
import com.taldevan.smalldata.bean.CommonResult

class EditViewModel: BaseViewModel() {
    private var apiUser = ApiUser()
    var userInfo = MutableLiveData<ApiUserBean?>() //用户信息
    var updateResult = MutableLiveData<CommonResult>() //提交用户信息保存结果

    /**
     * 获取用户信息
     */
    fun apiGetUserInfo(){
        apiUser.queryUserInfo(object : BaseApiCallback<ApiUserBean>() {

            override fun onSuccess(data: ApiUserBean?) {
                userInfo.setValue(data)
            }

            override fun onFailure(code: String, message: String): Boolean {
                // A failed query also posts null, so observers cannot tell it apart from a
                // successful call that returned no data.
                userInfo.setValue(null)
                return true
            }
        })
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(nickname:String){
        apiUser.updateUserInfo("", "", nickname, object : BaseApiCallback<String>() {
            override fun onSuccess(data: String?) {
                apiUser.refreshUserInfoCache{
                    updateResult.setValue(CommonResult.success())
                }
            }

            override fun onFailure(code: String, message: String): Boolean {
                // The shown text is looked up from the error code; the message argument is not
                // used.
                updateResult.setValue(CommonResult.failed(ErrorCode.getMessage(code)))
                return true
            }
        })
    }
}
