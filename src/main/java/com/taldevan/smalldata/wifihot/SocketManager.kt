package com.taldevan.smalldata.wifihot

import android.os.Handler
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/**
 * 文字收发：在本机空闲端口上监听，每个连接读到结束为一条文字。
 * 经 [handler] 发出：what 1 监听端口，what 0 收到的文字，what 2 错误信息
 */
class SocketManager(private var handler: Handler?) {

    @Volatile
    private var server: ServerSocket? = null

    init {
        thread {
            try {
                ServerSocket(0).use { server ->
                    this.server = server
                    send(1, server.localPort)
                    while (true) {
                        val client = server.accept()
                        try {
                            client.use { send(0, it.getInputStream().readBytes().toString(Charsets.UTF_8)) }
                        } catch (e: IOException) {
                            send(2, e.message)
                        }
                    }
                }
            } catch (e: Exception) {
                send(2, e.message)
            }
        }
    }

    /**
     * 把 [text] 发到 [ip]:[port]，在调用线程上执行
     */
    fun sendString(text: String, ip: String, port: Int) {
        try {
            Socket(ip, port).use { it.getOutputStream().write(text.toByteArray()) }
        } catch (e: Exception) {
            send(2, e.message)
        }
    }

    /**
     * 停止监听：关闭端口，监听线程随之结束；此后不再经 handler 发出消息
     */
    fun close() {
        handler = null
        server?.close()
    }

    private fun send(what: Int, obj: Any?) {
        handler?.obtainMessage(what, obj)?.sendToTarget()
    }
}
