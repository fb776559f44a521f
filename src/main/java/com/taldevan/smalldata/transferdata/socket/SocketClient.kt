/*
 * Client side of a plain TCP transfer. Each send opens fresh connections to the stored address and
 * port, writes its bytes, then closes the output so the receiver sees end of stream. Text goes
 * over one connection. A file uses two: the first carries only its name and the second its raw
 * bytes. Outcomes reach the listener through BaseSocket's main-thread handler. Nothing here starts
 * a thread, so each send blocks its caller until done.
 */
package com.taldevan.smalldata.transferdata.socket

import android.util.Log
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.Socket

class SocketClient(private var ipAddress: String, var port: Int) : BaseSocket() {
    private var sendListener: TransferListener? = null
    val TAG = "SocketClient"

    var nameSocket: Socket? = null //用於傳輸文字資料
    var dataSocket: Socket? = null //用於傳輸文件資料

    fun setTransferListener(sendListener: TransferListener? = null) {
        this.sendListener = sendListener
    }

    /**
     * 發送字符串
     */
    fun sendString(data: String) {
        Log.d(TAG, "sendString() called with: data = [" + data + "]")
        try {
            // Text uses a single connection, stored in both fields so stopSend can close it.
            dataSocket = Socket(ipAddress, port)
            nameSocket = dataSocket
            // Copies the UTF-8 bytes in chunks of up to 1024. A 5-byte "hello" takes one read of
            // 5, then -1 ends the loop. Closing the stream signals end of data to the reader.
            dataSocket!!.getOutputStream().run {
                val sendbytes = ByteArray(1024)
                val inStream =
                    ByteArrayInputStream(data.toByteArray())
                var length = inStream.read(sendbytes, 0, sendbytes.size)
                while (length != -1) {
                    write(sendbytes, 0, length)
                    length = inStream.read(sendbytes, 0, sendbytes.size)
                }
                inStream.close()
                close()
            }
            dataSocket!!.close()

            // The listener gets the sent text itself as the success value.
            handler.post { sendListener?.onSuccess(data) }
        } catch (e: IOException) {
            e.printStackTrace()
            handler.post { sendListener?.onFailed(e.message) }
        } catch (e: Exception) {
            e.printStackTrace()
            handler.post { sendListener?.onFailed(e.message) }
        }
    }

    /**
     * 發送文件
     * @param fileName  文件名稱
     * @param path      文件路徑
     */
    fun sendFile(fileName: String, path: String) {
        try {
            // Both connections are made in this order before anything is written. receiveFile
            // reads the name from the first connection it accepts and the file bytes from the
            // next.
            nameSocket = Socket(ipAddress, port)
            dataSocket = Socket(ipAddress, port)

            nameSocket!!.getOutputStream().run {
                val streamWriter = OutputStreamWriter(this)
                val writer = BufferedWriter(streamWriter)
                // No newline is written. The receiver's readLine still returns the whole name
                // because closing ends the stream.
                writer.write(fileName)
                writer.close()
                streamWriter.close()
                close()
            }
            nameSocket!!.close()

            handler.post {
                sendListener?.onStart(fileName)
            }

            // use closes the socket even if reading the file throws. Any failure, including a
            // missing file at path, ends in onFailed.
            dataSocket!!.use { socket ->
                socket.getOutputStream().run {
                    FileInputStream(path).use { fis -> //獲取輸入流，要發送的文件
                        val buf = ByteArray(1024)
                        var len = fis.read(buf, 0, 1024)
                        while (len != -1) {
                            write(buf, 0, len)
                            len = fis.read(buf, 0, 1024)
                        }
                        close()
                        fis.close()
                    }
                }
            }
            dataSocket!!.close()

            handler.post {
                // Name and path are joined with no separator, e.g. "a.txt" and "/sdcard/a.txt"
                // give "a.txt/sdcard/a.txt".
                sendListener?.onSuccess("$fileName$path")
            }
        } catch (e: Exception) {
            handler.post {
                sendListener?.onFailed(e.message)
            }
        }
    }

    /**
     * 發送文件集合
     * @param fileName  文件名稱集合
     * @param path      文件路徑集合
     */
    fun sendFiles(fileName: ArrayList<String>, path: ArrayList<String>) {
        // Files go one after another, and path is indexed by the same i, so it needs at least as
        // many entries. sendFile catches its own errors, so one failed file does not stop the
        // loop.
        for (i in 0 until fileName.size) {
            sendFile(fileName[i], path[i])
        }
    }

    /**
     * 停止發送
     */
    @Throws(IOException::class)
    fun stopSend() {
        // Only the sockets from the latest send are held here.
        if (null != nameSocket) {
            nameSocket!!.close()
        }
        if (null != dataSocket) {
            dataSocket!!.close()
        }
        // Posted lambdas read sendListener when they run, so callbacks still queued after this do
        // nothing.
        sendListener = null
    }
}
