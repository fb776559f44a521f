/*
 * Handles one item's upload result under helper.ojbUpload: it counts a success, posts the current
 * progress and total on the UI thread, then calls notify so a thread waiting on that lock can
 * proceed.
 */
package com.taldevan.smalldata.backup.cloud

import android.util.Log
import kotlin.jvm.internal.Ref

class ApiUploadItemCallback(
        private val progress: Ref.IntRef,
        private val success: Ref.IntRef,
        private val total: Ref.IntRef,
        private val callback: ApiUploadCallback
) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        //处理加成功失败，处理后锁释放，继续下一批数据
        synchronized(callback.helper.ojbUpload) {
            Log.d(callback.helper.TAG, "同步上传：详情 -> 接口返回 ")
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
