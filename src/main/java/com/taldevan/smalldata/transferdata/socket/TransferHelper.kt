/*
 * Runs a receiving socket server and a sending socket client, queueing each receive loop or send
 * as a task in a ThreadPoolManager pool under the "server" or "client" tag. Call initReceive
 * before either start method, and let initClient's thread finish before sending, because those
 * paths dereference the socket with !!. Stopping tells the socket to stop, clears the listener,
 * removes the stored runnables and calls exitThreadPoolNow for that tag.
 */
package com.taldevan.smalldata.transferdata.socket

import com.taldevan.smaldata.transferdata.ThreadPoolManager
import com.taldevan.smalldata.BACKUP_FILE_NAME
import com.taldevan.smalldata.BACKUP_FILE_PATH
import com.taldevan.smalldata.TRANSFER_FILE_NAME
import kotlin.concurrent.thread

class TransferHelper {

    var socketServer: SocketServer? = null
    /**
     * Pool key for every receive task; stopReceive uses it to remove those tasks and exit that
     * pool.
     */
    val SERVER_TAG: String = "server"
    private var receiveListener: BaseSocket.TransferListener? = null

    var socketClient: SocketClient? = null
    /**
     * Pool key for every send task, used the same way by stopSend.
     */
    val CLIENT_TAG: String = "client"
    private var sendListener: BaseSocket.TransferListener? = null

    /**
     * Held as one field so stopSend can pass the same instance to removeTask; it sends the file at
     * BACKUP_FILE_PATH + BACKUP_FILE_NAME under TRANSFER_FILE_NAME.
     */
    private val sendFileRunnable = Runnable {
        socketClient!!.sendFile(TRANSFER_FILE_NAME, BACKUP_FILE_PATH + BACKUP_FILE_NAME)
    }

    private val receiveFileRunnable = Runnable {
        // Receives one file after another until stopReceive shuts the pool down, which interrupts it.
        while (!Thread.currentThread().isInterrupted) {
            socketServer!!.receiveFile()
        }
    }

    /**
     * Loops over receiveString the same way until its thread is interrupted.
     */
    private val receiveStringRunnable = Runnable {
        while (!Thread.currentThread().isInterrupted) {
            socketServer!!.receiveString()
        }
    }

    fun initReceive(callback: (Int) -> Unit) {
        socketServer = SocketServer(callback)
    }

    // 开始接收文件/字符
    fun startReceiveFile(receiveListener: BaseSocket.TransferListener? = null) {
        this.receiveListener = receiveListener
        socketServer!!.setReceiveListener(receiveListener)
        ThreadPoolManager.getInstance()
            .addTask(SERVER_TAG, receiveFileRunnable)
    }

    fun startReceiveString(receiveListener: BaseSocket.TransferListener? = null) {
        this.receiveListener = receiveListener
        socketServer!!.setReceiveListener(receiveListener)
        ThreadPoolManager.getInstance()
            .addTask(SERVER_TAG, receiveStringRunnable)
    }

    // 停止接收文件/字符
    fun stopReceive() {
        // The ?. call skips the socket when initReceive never ran, but the pool is still cleaned
        // up.
        socketServer?.stopReceive()
        receiveListener = null
        ThreadPoolManager.getInstance()
            .removeTask(SERVER_TAG, receiveFileRunnable)
        ThreadPoolManager.getInstance()
            .removeTask(SERVER_TAG, receiveStringRunnable)
        ThreadPoolManager.getInstance()
            .exitThreadPoolNow(SERVER_TAG)
    }


    fun initClient(ipAddress: String, port: Int, sendListener: BaseSocket.TransferListener) {
        // The client is built on a separate thread, so socketClient stays null until it finishes,
        // and a send queued earlier throws on the !!.
        thread {
            socketClient = SocketClient(ipAddress, port)
            setSendListener(sendListener)
        }
    }

    private fun setSendListener(sendListener: BaseSocket.TransferListener) {
        this.sendListener = sendListener
        socketClient!!.setTransferListener(sendListener)
    }

    fun sendString(data: String, sendListener: BaseSocket.TransferListener? = null) {
        // Each call queues a new Runnable that captures data, so stopSend's removeTask does not
        // target it.
        ThreadPoolManager.getInstance()
            .addTask(CLIENT_TAG, Runnable { socketClient!!.sendString(data) })
    }

    fun sendTransactionDetail(sendListener: BaseSocket.TransferListener? = null) {
        ThreadPoolManager.getInstance()
            .addTask(CLIENT_TAG, sendFileRunnable)
    }

    fun stopSend() {
        socketClient?.stopSend()
        sendListener = null
        ThreadPoolManager.getInstance()
            .removeTask(CLIENT_TAG, sendFileRunnable)
        ThreadPoolManager.getInstance()
            .exitThreadPoolNow(CLIENT_TAG)
    }
}
