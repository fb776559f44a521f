package com.taldevan.smalldata.backup.cloud

/**
 * Shared by the upload item and finish actions: the helper that runs the upload and the listener
 * that gets its progress.
 */
class ApiUploadCallback(val helper: BackupCloudHelper, val syncListener: BackupCloudHelper.SyncListener)
