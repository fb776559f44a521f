/*
 * Shared base for client and server: a handler on the main looper, so listener callbacks run on
 * the UI thread.
 */
package com.taldevan.smalldata.transferdata.socket

import android.os.Handler
import android.os.Looper

/**
 * Socket公用部分
 */
open class BaseSocket {
    internal var handler = Handler(Looper.getMainLooper())

    val SERVER_TAG = "server"
    val CLIENT_TAG = "client"

    interface TransferListener {
        fun onStart(fileName: String)

        fun onSuccess(filePath: String)

        fun onFailed(reason: String?)
    }
}
