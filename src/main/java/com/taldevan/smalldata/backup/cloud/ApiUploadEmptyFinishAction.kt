/*
 * Reports zero successes out of zero records to the upload listener.
 */
package com.taldevan.smalldata.backup.cloud

class ApiUploadEmptyFinishAction(
        private val callback: ApiUploadCallback
) : Function0<Unit> {
    override fun invoke() {
        callback.syncListener.onFinish(0,0)
    }
}
