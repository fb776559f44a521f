package com.taldevan.smalldata.backup.cloud

import android.util.Log
import com.taldevan.network.bean.ApiBudgetBean
import com.taldevan.network.bean.ApiPageInfoBean

/**
 * One budget page came back: saves it locally, adds its count and wakes the page loop of
 * [callback], which waits on objDownload.
 */
class ApiDownloadPageCallback(private val page: Int, private val callback: ApiDownloadCallback) :
    (ApiPageInfoBean<ApiBudgetBean>?) -> Unit {
    override fun invoke(bean: ApiPageInfoBean<ApiBudgetBean>?) {
        val helper = callback.helper
        Log.d(helper.TAG, "同步下载：预算 $page -> 接口返回")
        helper.cloudBudget.localAdd(bean?.list, callback.baseOnLocal) { successInt ->
            synchronized(helper.objDownload) {
                callback.progress.element += successInt
                callback.successNum.element += successInt
                helper.runOnUi { callback.syncListener.onProgress(callback.progress.element, callback.allNum.element) }
                helper.objDownload.notify()
            }
        }
    }
}
