/*
 * Runs one Excel backup or recovery job and can chain further jobs after it. A schedule is built
 * by a companion factory, which fixes its type, and holds one BaseExcelBackup. exec dispatches on
 * the type to backToExcel or recoverData, relays each progress callback to the caller's listener,
 * and on finish starts the linked next schedule with that same listener. Chains are formed with
 * the public wrap, which stores a single successor.
 */
package com.taldevan.smalldata.backup

import com.taldevan.smalldata.excel.ProgressListener
import com.taldevan.smalldata.utils.logi

class BackupSchedule private constructor(type: String, backup: BaseExcelBackup<*>) {

    val TAG = "BackupSchedule"

    companion object {
         val TYPE_BACKUP = "backup"
         val TYPE_RECOVER = "recover"

        fun createBackupSchedule(backup: BaseExcelBackup<*>): BackupSchedule{
            return BackupSchedule(TYPE_BACKUP, backup)
        }

        fun createRecoverSchedule(backup: BaseExcelBackup<*>): BackupSchedule {
            return BackupSchedule(TYPE_RECOVER, backup)
        }
    }

    lateinit var backup: BaseExcelBackup<*>
    var type: String = ""
    var pendingBackup: MutableList<BaseExcelBackup<*>> = mutableListOf()

    /**
     * Only the two type constants pass; any other string throws IllegalArgumentException, so type
     * never stays empty after construction.
     */
    init {
        if(TYPE_BACKUP == type || TYPE_RECOVER == type){
            this.backup = backup
            this.type = type
        }else{
            throw java.lang.IllegalArgumentException("The type [" +type + "] is unsupport!")
        }
    }

    private fun wrap(backup: BaseExcelBackup<*>, condition: String){

        this.pendingBackup.add(backup)
    }

    var nextBackupSchedule: BackupSchedule? = null

    /**
     * Sets the successor and returns this schedule, so a.wrap(b) returns a; a second call replaces
     * b, so three steps nest as a.wrap(b.wrap(c)).
     */
    fun wrap(backupSchedule: BackupSchedule): BackupSchedule{
        this.nextBackupSchedule = backupSchedule
        return this
    }

    /**
     * Runs this schedule, then the chained [nextBackupSchedule] when finished;
     * only the last schedule in the chain reports onFinish to [progressListener].
     */
    fun exec(progressListener: ProgressListener?){
        when(type){
            TYPE_BACKUP -> {
                this.backup.backToExcel(object: ProgressListener{
                    override fun onProgress(progress: Int, total: Int) {
                        logi(TAG, "onProgress(): progress = " + progress + ", total = " + total)
                        progressListener?.onProgress(progress, total)
                    }

                    // Counts from a finished step go only to the log; when a next schedule exists,
                    // its own results, not these, eventually reach the caller.
                    override fun onFinish(success: Int, total: Int, list: MutableList<String>?) {
                        logi(TAG, "onFinish(): success = " + success + ", total = " + total)
                        if(nextBackupSchedule != null){
                            nextBackupSchedule!!.exec(progressListener)
                        }else{
                            progressListener?.onFinish(success, total, list)
                        }
                    }
                })
            }
            // Same forwarding and chaining as the backup branch, but driven by recoverData.
            TYPE_RECOVER ->{
                this.backup.recoverData(object: ProgressListener{
                    override fun onProgress(progress: Int, total: Int) {
                        logi(TAG, "onProgress(): progress = " + progress + ", total = " + total)
                        progressListener?.onProgress(progress, total)
                    }

                    override fun onFinish(success: Int, total: Int, list: MutableList<String>?) {
                        logi(TAG, "onFinish(): success = " + success + ", total = " + total)
                        if(nextBackupSchedule != null){
                            nextBackupSchedule!!.exec(progressListener)
                        }else{
                            progressListener?.onFinish(success, total, list)
                        }
                    }
                })
            }
            else -> {
                // Reports an empty finish (0, 0, null) so a caller waiting on onFinish is still
                // released.
                logi(TAG, "The type [" + type + "] is unsupport!")
                progressListener?.onFinish(0, 0, null)
            }
        }
    }
}
