/*
 * Callback contract: progress against a total, then a final success count with an optional list of
 * strings.
 */
package com.taldevan.smalldata.excel

interface ProgressListener {
    fun onProgress(progress: Int, total: Int)
    fun onFinish(success: Int, total: Int, list: List<String>?)
}
