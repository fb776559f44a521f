/*
 * Downloads a file over HTTP into a given directory and reports progress, success or error through
 * DownloadListener. A single shared instance lazily builds one OkHttpClient and reuses it for
 * every download. The enqueued callback runs off the main thread and streams the body to disk in
 * 10 KB chunks. Every listener call is posted through a main-looper Handler.
 */
package com.taldevan.network.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadHelper {

    /**
     * Built on the first download and reused by later ones.
     */
    private var mOkHttpClient: OkHttpClient? = null


    /**
     * OkHttp callbacks run on background threads, so every listener call is posted here to reach
     * the main thread.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * apkPath is a directory, not a file path. An apkSize of zero or less turns off progress
     * reports.
     */
    fun downloadApk(apkPath: String, apkSize: Long, downloadUrl: String, newVersionName: String, downloadListener: DownloadListener) {
        val request = Request.Builder().url(downloadUrl).build()
        Log.d(TAG, "downApk() called with: apkSize = $apkSize")
        getOkHttpClient()?.newCall(request)?.enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                handler.post { downloadListener.onError() }

            }

            override fun onResponse(call: Call, response: Response) {
                // On a non-2xx status the response is closed and onError is posted; no file is
                // created.
                if (!response.isSuccessful) {
                    response.close()
                    handler.post { downloadListener.onError() }
                    return
                }
                val body = response.body
                val inputStream = body!!.byteStream()
                val file = File(apkPath)
                // mkdirs creates apkPath and any missing parent directories.
                if (!file.exists()) {
                    file.mkdirs()
                }
                // For example, newVersionName "1.2.0" gives smalldata1.2.0.apk inside apkPath; an
                // existing file with that name is overwritten.
                val apkFile = File(apkPath, apkFileName(newVersionName))
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = FileOutputStream(apkFile)
                    val buffer = ByteArray(1024 * 10)
                    var total = 0.0
                    var percent = 0
                    while (true) {
                        val len = inputStream.read(buffer)
                        if (len == -1) {
                            break
                        }
                        Log.d(TAG, "${Thread.currentThread().name}: onResponse() called with: len = [$len]")
                        fileOutputStream.write(buffer, 0, len)
                        total += len

                        if (apkSize > 0) {
                            // total is a Double, so the division is not truncated early. For
                            // example, 50000 of 200000 bytes gives 25.
                            percent = (total / apkSize * 100).toInt()
                            handler.post { downloadListener.onProgress(apkSize, total.toLong(), percent) }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    handler.post { downloadListener.onError() }
                    return
                } finally {
                    try {
                        inputStream.close()
                        fileOutputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // The response is closed on every path after the streams.
                    response.close()
                }
                // Reached only when the loop ends at end of stream.
                handler.post { downloadListener.onSuccess(apkFile.absolutePath) }

                Log.d(TAG, "onResponse() 下载完成")
            }

        })
    }


    internal fun apkFileName(versionName: String): String {
        return "smalldata" + versionName + ".apk"
    }

    private fun getOkHttpClient(): OkHttpClient? {
        if (mOkHttpClient == null) {
            mOkHttpClient = OkHttpClient.Builder()
                    .build()
        }
        return mOkHttpClient
    }


    companion object {

        private const val TAG = "DownloadHelper"
        /**
         * One instance is created on first access, under a lock.
         */
        val instance: DownloadHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadHelper()
        }
        /** Kotlin callers write getInstance(); another JVM name avoids the getter of instance */
        @JvmName("obtainInstance") fun getInstance() = instance
    }


    /**
     * downloadApk posts all of these to the main thread. onProgress receives apkSize, bytes
     * written so far and the percent.
     */
    interface DownloadListener {
        fun onProgress(total: Long, process: Long, percent: Int)
        fun onSuccess(filePath: String)
        fun onError()
    }
}
