/*
 * Renders a View into a timestamped PNG in the image directory on a background thread, then hands
 * the file path to a callback on the main thread. screenshotV2 picks the flow by type.
 * updateOrCreate draws through snapShotV2 only when the target file does not exist yet, and
 * otherwise just touches its modification time. updateOrCreatePay also deletes the previously
 * recorded pay screenshot and stores the new file name through SharedPreferencesHelper. An empty
 * string signals failure through the whole chain.
 */
package com.taldevan.smalldata.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import com.taldevan.smalldata.imagePath

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.concurrent.thread

private const val TAG = "ScreenUtils"

const val SCREEN_TYPE_NORMAL = "type_normal"//表示数据记账界面的截屏
const val SCREEN_TYPE_PAY = "type_pay"//表示交易流水界面的截屏

/**
 * A failure while closing is printed and swallowed, so it never changes a caller's result.
 */
private fun closeIO(target: Closeable?) {
    try {
        target?.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * The callback is always posted to the main looper, and it receives an empty string when the
 * capture failed. Any type other than the two constants falls back to the normal flow.
 */
fun screenshotV2(
    context: Context, type: String,
    title: String? = "小数据记账",
    description: String = "截图",
    view: View,
    imgName: String,
    callback: (filePath: String) -> Unit
) {
    thread {
        val startTime = System.currentTimeMillis()
        val result = when (type) {
            SCREEN_TYPE_NORMAL -> {
                //记账界面的截屏
                updateOrCreate(context, title, description, view, imgName)
            }

            SCREEN_TYPE_PAY -> {
                //支付记录界面的截屏，并记录生成图片的名称
                updateOrCreatePay(context, title, description, view, imgName)
            }

            else -> {
                updateOrCreate(context, title, description, view, imgName)
            }
        }
        // The sleep counts toward the elapsed time, so the measured duration is at least one
        // second. The over-5000 branch differs only in its log line and posts the same result.
        Thread.sleep(1000)
        val endTime = System.currentTimeMillis()
        if (endTime - startTime > 5000) {
            logi(TAG, "截图超时")
            Handler(Looper.getMainLooper()).post {
                callback(result)
            }
            return@thread
        }
        if (TextUtils.isEmpty(result)) {
            logi(TAG, "截图失败")
        } else {
            logi(TAG, "截图成功")
        }
        Handler(Looper.getMainLooper()).post {
            callback(result)
        }
    }
}

private fun updateOrCreatePay(
    context: Context,
    title: String?,
    description: String,
    view: View,
    imgName: String
): String {
    val screenShotNormal = updateOrCreate(context, title, description, view, imgName)
    if (!TextUtils.isEmpty(screenShotNormal)) {
        //1.删掉原来的文件
        val updateImgDir = getImageDir(context)
        // This is the name stored by the previous pay capture and is read before it is overwritten
        // below.
        val imgPayName = SharedPreferencesHelper.getInstance().payImgName
        if (!TextUtils.isEmpty(imgPayName) && updateImgDir != null) {
            val file = File(updateImgDir, imgPayName)
            // The path comparison stops the file that was just produced or touched from being
            // deleted when it has the same name.
            if (file.exists() && file.absolutePath != screenShotNormal) {
                file.delete()
            }
        }
        //2.取到新文件的名称，用来记录
        val s = screenShotNormal.split(File.separator)
        if (s.size > 0) {
            SharedPreferencesHelper.getInstance().putPayImgName(s[s.size - 1])
        }
    }
    return screenShotNormal
}

private fun updateOrCreate(
    context: Context,
    title: String?,
    description: String,
    view: View,
    imgName: String
): String {
    var result = ""
    val imgDir = getImageDir(context)
    imgDir?.let {
        // The timestamp has one-second resolution. A second call with the same imgName within that
        // second finds the existing file and takes the touch branch instead of redrawing.
        val imgFile = File(it, wrapImageName(imgName))
        var success = true
        if (!imgFile.exists()) {
            success = snapShotV2(context, title, description, imgFile, view)
        } else {
            //更新文件的更新时间
            try {
                // setLastModified reports failure by returning false, and that is ignored here, so
                // success only drops when it throws.
                imgFile.setLastModified(System.currentTimeMillis())
            } catch (e: Exception) {
                success = false
                e.printStackTrace()
            }
        }
        if (success) {
            result = imgFile.absolutePath
        }
    }
    return result
}


private fun snapShotV2(
    context: Context,
    title: String?,
    description: String,
    imgFile: File,
    view: View
): Boolean {
    var success = false
    // The view must already be laid out with a non-zero size, because createBitmap rejects zero
    // dimensions.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

    val canvas = Canvas() //新建画布
    // The canvas draws into the bitmap rather than onto the screen.
    canvas.setBitmap(bitmap) // 让画布建立画内容,注意这块不能让画的在屏幕显示，所以需给他指定一个区域
    // 把 view 绘制到画布（即 bitmap）上
    view.draw(canvas)
    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(imgFile)
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        success = true
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        closeIO(fos)
    }
    return success
}

private fun getImageDir(context: Context): File? {
    // A null return means the directory was missing and could not be created, and the callers then
    // return an empty string.
    val imgDir = File(imagePath())
    return if (!imgDir.exists()) {
        if (imgDir.mkdirs()) {
            imgDir
        } else {
            null
        }
    } else {
        imgDir
    }
}

private fun wrapImageName(imgName: String = "IMG"): String {
    return "${imgName}_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.png"
}
