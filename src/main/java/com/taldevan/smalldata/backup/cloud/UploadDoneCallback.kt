package com.taldevan.smalldata.backup.cloud

/**
 * Upload finished: reports [success] uploaded rows out of [total].
 */
internal class UploadDoneCallback(
    private val success: Int,
    private val total: Int,
    private val syncListener: BackupCloudHelper.SyncListener
) : () -> Unit {
    override fun invoke() = syncListener.onFinish(success, total)
}
