/*
 * Server side of the same transfer. The constructor binds a ServerSocket and reports the port.
 * Each receive call then blocks on accept and reads until the sender closes. receiveString takes
 * one connection and reports its text. receiveFile takes two connections in a row, a name and then
 * the file bytes, matching SocketClient.sendFile, and writes the file under BACKUP_FILE_PATH.
 * Results are posted to the main thread through the inherited handler.
 */
package com.taldevan.smalldata.transferdata.socket

import com.taldevan.smalldata.BACKUP_FILE_PATH
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.ServerSocket

/**
 * 从9999往下依次尝试监听端口（不低于9001），
 * 之后在主线程通过callback返回最后尝试的端口
 */
class SocketServer(callback: ((Int) -> Unit)? = null) : BaseSocket() {
    private var receiveListener: TransferListener? = null
    private var server: ServerSocket? = null
    val TAG = "SocketServer"

    init {
        // Tries 9999 downward and stops at the first port that binds. If 9999 is taken and 9998 is
        // free, the callback gets 9998. If every port down to 9001 fails, server stays null and
        // the callback gets 9000.
        var port = 9999
        while (port > 9000) {
            try {
                server = ServerSocket(port)
                break
            } catch (e: Exception) {
                port--
            }
        }

        // Posting makes the callback run on the main thread whichever thread builds the server.
        handler.post {
            callback?.invoke(port)
        }
    }

    fun setReceiveListener(receiveListener: TransferListener? = null) {
        this.receiveListener = receiveListener
    }

    /**
     * 接收文字消息
     */
    internal fun receiveString() {
        try {
            val client = server!!.accept()  // 等待客户端连接
            client.getInputStream().run {
                val bos = ByteArrayOutputStream()
                val buf = ByteArray(1024)
                var len = read(buf)
                while (len != -1) {
                    bos.write(buf, 0, len)
                    len = read(buf)
                }
                bos.close()
                close()
                client.close()
                // Bytes are decoded with the platform default charset, which on Android is UTF-8.
                val str = bos.toString()
                handler.post {
                    // Received text is reported through onStart, not onSuccess.
                    receiveListener?.onStart(str)
                }
            }
        } catch (e: Exception) {
            handler.post {
                receiveListener?.onFailed(e.message)
            }
            e.printStackTrace()
        }
    }

    fun receiveFile() {
        try {
            var client = server!!.accept()  // 等待客户端连接
            var fileName = client.getInputStream().run {
                val streamReader = InputStreamReader(this)
                val reader = BufferedReader(streamReader)
                // The name is the first line of the first connection. The sender closes without a
                // newline, so this is the whole text it wrote.
                reader.readLine().apply {
                    reader.close()
                    streamReader.close()
                    close()
                    client.close()
                }
            }

            handler.post { receiveListener?.onStart(fileName) }

            client = server!!.accept()  // 等待客户端连接
            client.getInputStream().run {
                // 只取名称部分，防止写到备份目录之外
                var saveName = BACKUP_FILE_PATH + File("$fileName").name
                // Any file already at saveName is overwritten. The path is BACKUP_FILE_PATH
                // followed directly by the name, with no separator added.
                val os = FileOutputStream(File(saveName))
                try {
                    val buf = ByteArray(1024)
                    var len = read(buf)
                    while (len != -1) {
                        os.write(buf, 0, len)
                        len = read(buf)
                    }
                } finally {
                    os.close()
                    close()
                    client.close()
                }

                // The listener gets the full saved path.
                handler.post { receiveListener?.onSuccess(saveName) }
            }
        } catch (e: Exception) {
            handler.post {
                receiveListener?.onFailed(e.message)
            }
        }
    }

    /**
     * 停止接收
     */
    @Throws(IOException::class)
    fun stopReceive() {
        if (null != server) {
            // Closing the server makes a thread blocked in accept throw, which posts onFailed.
            server!!.close()
        }
        // The posted lambdas read this field when they run, so any that run after it is cleared do
        // nothing.
        receiveListener = null
    }
}
