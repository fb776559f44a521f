/*
 * Works like the item upload callback, except that the reply is logged before helper.ojbUpload is
 * taken; inside the lock it counts a success, posts progress on the UI thread and notifies a
 * waiting thread.
 */
package com.taldevan.smalldata.backup.cloud

import android.util.Log
import kotlin.jvm.internal.Ref

class ApiUploadItemLoggedCallback(
        private val progress: Ref.IntRef,
        private val success: Ref.IntRef,
        private val total: Ref.IntRef,
        private val callback: ApiUploadCallback
) : Function1<Boolean, Unit> {

    override fun invoke(isSuccess: Boolean) {
        Log.d(callback.helper.TAG, "同步上传：详情 -> 接口返回 ")
        synchronized(callback.helper.ojbUpload) {
            //业务层处理成功的总数
            if (isSuccess) {
                success.element++
            }
            callback.helper.runOnUi {
                callback.syncListener.onProgress(progress.element, total.element)
            }
            callback.helper.ojbUpload.notify()
        }
    }
}
