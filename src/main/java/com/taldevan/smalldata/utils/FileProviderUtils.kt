package com.taldevan.smalldata.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * 把本地文件转为可分享给其他应用的 content uri（清单中的 FileProvider，authority 为 "包名.provider"）
 */
object FileProviderUtils {
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
}
