package com.taldevan.smalldata

import android.os.Environment
import java.io.File
import java.util.Calendar

/** 友盟应用 key（占位：未接入真实账号） */
const val UMENG_APP_KEY = "smalldata"

/** Bugly 应用 id（占位：未接入真实账号） */
const val BUGLY_APP_ID = "smalldata"

/** 华为推送应用 id（占位）；Java 调用其 getter，故不用 const */
val HUAWEI_APP_ID = "smalldata"

/** 本地备份文件名 */
const val BACKUP_FILE_NAME = "smalldata_backup.sd"

/** 换机时传输的文件名 */
const val TRANSFER_FILE_NAME = "smalldata_transfer.sd"

/** 导出的 excel 文件名 */
const val EXCEL_FILE_NAME = "samlldata.xls"

/** 备份目录，与 [backupPath] 相同 */
val BACKUP_FILE_PATH: String get() = backupPath()

private fun appDir(name: String): String {
    val root = SdApplication.context.getExternalFilesDir(null) ?: SdApplication.context.filesDir
    return File(root, name).absolutePath + File.separator
}

/** 备份目录，以 "/" 结尾 */
fun backupPath() = appDir("backup")

/** 导出 excel 的目录，以 "/" 结尾 */
fun exportExcelPath() = appDir("excel")

/** 截图、分享图片的目录，以 "/" 结尾 */
fun imagePath() = appDir(Environment.DIRECTORY_PICTURES)

/** 安装包下载目录，以 "/" 结尾 */
fun apkPath() = appDir("apk")

/** 与 DownloadHelper 下载时保存的文件名一致 */
fun apkFileName(versionName: String?) = "smalldata$versionName.apk"

/** 时间选择器可选的最早日期 */
fun globalDateStart(): Calendar = Calendar.getInstance().apply { set(2015, Calendar.JANUARY, 1, 0, 0, 0) }

/** 时间选择器可选的最晚日期：明年年底 */
fun globalDateEnd(): Calendar = Calendar.getInstance().apply {
    set(get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31, 23, 59, 59)
}
