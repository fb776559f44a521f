/*
 * Subclasses use launchIO to run database work on the IO dispatcher, then call launchMain inside
 * that work to hand results back on the main thread.
 */
package com.taldevan.smalldata.dbcenter

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description 数据库操作基类，有 ViewModel 时使用 viewModelScope，否则使用 GlobalScope
 */
abstract class BaseDbOperate {
    private val TAG = BaseDbOperate::class.java.simpleName

    var viewModel: ViewModel? = null

    constructor(vm: ViewModel?) {
        this.viewModel = vm;
    }

    /**
     * The scope is chosen on every call, so a reassigned viewModel takes effect at once. Work in
     * viewModelScope is cancelled when the ViewModel is cleared, while GlobalScope work outlives
     * any screen.
     */
    private fun fetchScope(): CoroutineScope {
        return if (viewModel != null) {
            Log.i(TAG, "fetchScope: viewModelScope")
            viewModel!!.viewModelScope
        } else {
            Log.i(TAG, "fetchScope: GlobalScope")
            GlobalScope
        }
    }

    fun launchIO(block: suspend CoroutineScope.() -> Unit) {
        fetchScope().launch(Dispatchers.IO) {
            block(this)
        }
    }

    /**
     * This suspends until the block finishes rather than starting a separate job.
     */
    suspend fun launchMain(block: suspend CoroutineScope.() -> Unit) {
        withContext(Dispatchers.Main) {
            block(this)
        }
    }

}
