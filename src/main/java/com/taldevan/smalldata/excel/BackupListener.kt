/*
 * Receives the progress and final tally that detailsToExcel posts on the main thread; that export
 * never calls onException.
 */
package com.taldevan.smalldata.excel

interface BackupListener {
    fun onProgress(progress: Int, total: Int)
    fun onFinish(success: Int, total: Int, list: MutableList<String>?, filePath: String? )
    fun onException(message: String?, e: Exception?)
}
