package com.taldevan.smalldata.backup.cloud

/**
 * Nothing to upload: reports finish with 0 of 0.
 */
internal class UploadEmptyCallback(private val syncListener: BackupCloudHelper.SyncListener) : () -> Unit {
    override fun invoke() = syncListener.onFinish(0, 0)
}
