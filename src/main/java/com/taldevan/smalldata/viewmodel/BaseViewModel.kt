/*
 * Provides a shared ViewModel base that checks for a newer app version and offers helpers for
 * posting work to the main thread or launching viewModelScope coroutines. apiGetNewVersion stores
 * whether the check was user-initiated and publishes the result, or null on failure, through
 * appVersionBean.
 */
package com.taldevan.smalldata.viewmodel

import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taldevan.network.IApiCallback
import com.taldevan.network.api.ApiApp
import com.taldevan.network.bean.ApiAppVersionBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() , DefaultLifecycleObserver {

    private val TAG        : String                = "BaseViewModel"
    /**
     * Bound to the main looper, so posted blocks run on the UI thread regardless of the caller's
     * thread.
     */
    val handler            : Handler               = Handler(Looper.getMainLooper())

    /**
     * 检查最新版本
     */
    val appVersionBean     : MutableLiveData<ApiAppVersionBean> = MutableLiveData()
    /**
     * Private setter: only the version-check callbacks change it.
     */
    var isUserCheck        : Boolean                = false
        private set

    /**
     * 检测最新版本
     */
    fun apiGetNewVersion(userCheck : Boolean){
        ApiApp().apiQueryNewVersion(object : IApiCallback<ApiAppVersionBean>{
            override fun onSuccess(data: ApiAppVersionBean?) {
                // Set before the value so observers triggered by this update already see this
                // call's flag.
                isUserCheck         = userCheck
                appVersionBean.value = data
                Log.d(TAG, "onSuccess() called with: data = $data")
            }

            override fun onFailure(code: String, message: String): Boolean {
                isUserCheck          = userCheck
                appVersionBean.value = null
                Log.d(TAG, "onFailure() called with: code = $code, message = $message")
                return true
            }

            override fun onFinish() {
                Log.d(TAG, "onFinish() called")
            }
        })
    }

    fun runOnUi(run: () -> Unit) {
        handler.post {
            run()
        }
    }

    fun launchIO(block: suspend CoroutineScope.() -> Unit){
        // Tied to viewModelScope, so the coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch (Dispatchers.IO, block = block)
    }
    fun launchMain(block: suspend CoroutineScope.() -> Unit){
        viewModelScope.launch (Dispatchers.Main, block = block)
    }

}
