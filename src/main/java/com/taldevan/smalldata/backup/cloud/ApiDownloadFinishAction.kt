package com.taldevan.smalldata.backup.cloud

/**
 * Reports the download finish with the counters of [callback] as they are when this runs.
 */
class ApiDownloadFinishAction(private val callback: ApiDownloadCallback) : () -> Unit {
    override fun invoke() = callback.syncListener.onFinish(callback.successNum.element, callback.allNum.element)
}
