package com.taldevan.smalldata.importtrade

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.CharBuffer

/**
 * 接收其他应用分享或打开的文件：复制到本地、区分本应用备份与账单文件、检测文本编码
 */
object FileReceiver {

    private const val SAMPLE_SIZE = 64 * 1024

    /**
     * 收到的文件：本地副本路径、文件名、大小（字节）、MIME 类型
     */
    data class FileInfo(val localPath: String, val fileName: String, val fileSize: Long, val mimeType: String)

    /**
     * 把 ACTION_SEND（EXTRA_STREAM）或 ACTION_VIEW（data）带来的文件复制到缓存目录；没有文件或复制失败时返回 null
     */
    fun handleIncomingFile(context: Context, intent: Intent): FileInfo? {
        val uri: Uri = (if (Intent.ACTION_SEND == intent.action) intent.getParcelableExtra(Intent.EXTRA_STREAM) else intent.data)
            ?: return null
        return try {
            val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "received"
            val file = File(File(context.cacheDir, "receive").apply { mkdirs() }, File(name).name)
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            FileInfo(file.absolutePath, file.name, file.length(), context.contentResolver.getType(uri) ?: intent.type ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 本应用的备份文件（.sd）
     */
    fun isSdFile(fileInfo: FileInfo?) = fileInfo?.fileName?.endsWith(".sd", true) == true

    /**
     * 支付宝、微信导出的账单文件（.csv、.xlsx）
     */
    fun isCsvFile(fileInfo: FileInfo?) =
        fileInfo != null && (fileInfo.fileName.endsWith(".csv", true) || fileInfo.fileName.endsWith(".xlsx", true))

    /**
     * 检测文本编码：开头的字节是合法 UTF-8 时返回 "UTF-8"，否则返回 [default]。
     * 读过的字节会退回：FileInputStream 回到原位置，其他流用 mark/reset，调用方接着从原处读取
     */
    fun detectCharset(inputStream: InputStream, default: String): String {
        val channel = (inputStream as? FileInputStream)?.channel
        val start = channel?.position() ?: 0L
        if (channel == null) inputStream.mark(SAMPLE_SIZE)
        val bytes = ByteArray(SAMPLE_SIZE)
        var count = 0
        while (count < bytes.size) {
            val read = inputStream.read(bytes, count, bytes.size - count)
            if (read < 0) break
            count += read
        }
        if (channel != null) channel.position(start) else inputStream.reset()
        // 只读了一部分时，末尾被截断的多字节字符不算错误
        val result = Charsets.UTF_8.newDecoder()
            .decode(ByteBuffer.wrap(bytes, 0, count), CharBuffer.allocate(count), count < bytes.size)
        return if (result.isError) default else "UTF-8"
    }
}
