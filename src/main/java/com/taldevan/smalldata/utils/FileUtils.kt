/*
 * Resolves resource paths into android.resource URIs and loads them as a Drawable or Bitmap
 * through the ContentResolver. It also parses dash-separated string-array entries into a sorted
 * map and copies files. For copying, the public suspend functions take path strings, switch to
 * Dispatchers.IO, wrap the paths in File and delegate to the private overloads. The directory
 * variant validates its target and then hands off to copyFileToDest, which streams the bytes.
 * Failures come back as false with a log entry rather than as exceptions.
 */
package com.taldevan.smalldata.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.TreeMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A null receiver yields null. Otherwise the string is taken as a "type/name" path, such as one
 * from getDbUriString, given the resource URI head and opened through the ContentResolver.
 */
fun String?.toDrawable(context: Context): Drawable? {
    if (this == null) {
        return null
    }
    val uriString = addUriHead(this)
    return getDrawableFromUri(context, uriString)
}

/**
 * 获取资源的 "类型/名称" 路径
 */
fun getDbUriString(context: Context, id: Int): String {
    // For example, a drawable entry named ic_home gives "drawable/ic_home". The package is left
    // out so that addUriHead can supply it.
    return "${context.resources.getResourceTypeName(id)}/${
        context.resources.getResourceEntryName(id)
    }"
}

/**
 * The package segment is fixed here, so "drawable/ic_home" always resolves against this app's
 * package, whichever package the resource came from.
 */
fun addUriHead(uriString: String): String {
    return "android.resource://com.taldevan.smalldata/$uriString"
}

@JvmName("addUriHeadOf")
fun String.addUriHead(): String = addUriHead(this)

fun getUriStringFromRes(context: Context, id: Int): String {
    // Unlike addUriHead, the package comes from the resource id itself.
    return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
            context.resources.getResourcePackageName(id) + '/' +
            context.resources.getResourceTypeName(id) + '/' +
            context.resources.getResourceEntryName(id)
}


// 根据 Uri 从 Drawable 目录中获取 Bitmap
@Throws(IOException::class)
fun getBitmapFromUri(context: Context, uriString: String): Bitmap? {
    val uri = Uri.parse(uriString)
    val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
    // decodeStream returns null when the data cannot be decoded as an image.
    val bitmap = BitmapFactory.decodeStream(inputStream)
    inputStream!!.close()
    return bitmap
}

// 根据 Uri 从 Drawable 目录中获取 Drawable
fun getDrawableFromUri(context: Context, uriString: String): Drawable? {
    val uri = Uri.parse(uriString)
    val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
    // createFromStream returns null when given a null stream, so a URI that fails to open gives a
    // null Drawable. The second argument is only a source label.
    val drawable = Drawable.createFromStream(inputStream, "srcName")
    // The stream is closed only when one was opened.
    inputStream?.close()
    return drawable
}


@JvmName("getDrawableFromUriOf")
fun Context.getDrawableFromUri(uriString: String): Drawable? = getDrawableFromUri(this, uriString)

@Deprecated("after 2023-12-21 请使用 com.taldevan.smalldata.utils.WrapUtilsKt.toMap")
fun convertStringResources(context: Context, resource: Int): Map<Long, ArrayList<String>> {
    // 使用 TreeMap，这样可以按键自动排序
    val resultMap = TreeMap<Long, ArrayList<String>>()

    // Each entry is read as "key-value1-value2…". For example, "3-a-b" maps 3 to [a, b]. A
    // non-numeric first segment throws NumberFormatException, and a repeated key keeps the later
    // entry's list.
    val stringArray = context.resources.getStringArray(resource)
    stringArray.forEach {
        val currList = ArrayList<String>()
        val tempList = it.split("-")
        (1 until tempList.size).forEach { i ->
            currList.add(tempList[i])
        }
        resultMap[tempList[0].toLong()] = currList
    }

    return resultMap
}

/**
 * 复制文件到指定目录（保留原文件名）- 协程版本
 * @param srcFilePath 源文件路径
 * @param destDirPath 目标目录路径
 * @return 是否复制成功
 */
suspend fun copyFileToDirectory(srcFilePath: String, destDirPath: String): Boolean =
    withContext(Dispatchers.IO) {
        // Any exception raised on the way to the private copy is reported as false, so callers
        // only ever see a Boolean.
        try {
            val srcFile = File(srcFilePath)
            val destDir = File(destDirPath)
            return@withContext copyFileToDirectory(srcFile, destDir)
        } catch (e: Exception) {
            return@withContext false
        }
    }

private fun copyFileToDirectory(sourceFile: File, destDir: File): Boolean {
    // 检查源文件是否存在
    if (!sourceFile.exists() || !sourceFile.isFile) {
        Log.e(TAG, "源文件不存在或不是文件: ${sourceFile.absolutePath}")
        return false
    }

    // 确保目标目录存在（如果不存在则创建）
    if (!destDir.exists()) {
        // mkdirs also creates missing parent directories, and it returns false when the chain
        // could not be created.
        val created = destDir.mkdirs()
        if (!created) {
            Log.e(TAG, "无法创建目标目录: ${destDir.absolutePath}")
            return false
        }
    } else if (!destDir.isDirectory) {
        Log.e(TAG, "目标路径不是目录: ${destDir.absolutePath}")
        return false
    }

    // 构建目标文件路径（保留原文件名）
    val destFile = File(destDir, sourceFile.name)

    // The original file name is kept, and FileOutputStream overwrites an existing file of that
    // name in the target directory.
    return copyFileToDest(sourceFile, destFile)
}

/**
 * 复制文件到指定路径（可指定新文件名）- 协程版本
 * @param srcFilePath 源文件路径
 * @param destFilePath 目标文件完整路径（包含文件名）
 * @return 是否复制成功
 */
suspend fun copyFileToDest(srcFilePath: String, destFilePath: String): Boolean =
    withContext(Dispatchers.IO) {
        try {
            val srcFile = File(srcFilePath)
            val destFile = File(destFilePath)
            return@withContext copyFileToDest(srcFile, destFile)
        } catch (e: Exception) {
            return@withContext false
        }
    }

private fun copyFileToDest(sourceFile: File, destFile: File): Boolean {
    // 如果源文件和目标文件相同，直接返回成功
    if (sourceFile == destFile) {
        Log.w(TAG, "源文件和目标文件相同，无需复制")
        return true
    }

    // 检查源文件是否存在
    if (!sourceFile.exists() || !sourceFile.isFile) {
        Log.e(TAG, "源文件无效: ${sourceFile.absolutePath}")
        return false
    }

    // 确保目标文件的父目录存在
    val destParent = destFile.parentFile
    // A null parent means a bare relative name, so there is no directory to create.
    if (destParent != null && !destParent.exists()) {
        val created = destParent.mkdirs()
        if (!created) {
            Log.e(TAG, "无法创建目标目录: ${destParent.absolutePath}")
            return false
        }
    }

    return try {
        // 使用 4096 字节的缓冲区逐块复制
        FileInputStream(sourceFile).use { fis ->
            FileOutputStream(destFile).use { fos ->
                val buffer = ByteArray(4096)
                var length: Int
                // read returns -1 at end of stream, which ends the loop. For example, a 10000-byte
                // file is written as chunks of 4096, 4096 and 1808 bytes.
                while (fis.read(buffer).also { length = it } > 0) {
                    fos.write(buffer, 0, length)
                }
                fos.flush()
            }
        }
        Log.d(TAG, "文件复制成功: ${sourceFile.name} -> ${destFile.absolutePath}")
        true
    } catch (e: Exception) {
        Log.e(TAG, "文件复制失败: ${e.message}", e)
        false
    }
}

/**
 * The constant is private to this file, so ScreenUtils keeps its own TAG without a clash.
 */
private const val TAG = "FileUtils.kt"
