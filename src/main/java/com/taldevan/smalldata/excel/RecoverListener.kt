/*
 * Callbacks for progress counts, a final tally with an optional string list, and exceptions.
 */
package com.taldevan.smalldata.excel

interface RecoverListener {
    fun onProgress(progress: Int, total: Int)
    fun onFinish(success: Int, total: Int, list: MutableList<String>?)
    fun onException(message: String?, e: Exception)
}
