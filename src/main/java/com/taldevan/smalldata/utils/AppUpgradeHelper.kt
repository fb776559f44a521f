/*
 * Drives an in-app upgrade. show() fills and opens AppUpgradeDialog, and the download callback
 * wired in init() decides what happens next. A failed download, or an empty file path, shows a
 * toast and then opens the version's urlYyb link 1.5 s later. A downloaded file installs at once
 * below API 26, or when install permission is granted. Otherwise installListener is asked to get
 * that permission, and the install runs only if it reports success. Call init() before show(): it
 * replaces the dialog, and only the replacement gets the callback.
 */
package com.taldevan.smalldata.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.ToastUtils
import com.taldevan.network.bean.ApiAppVersionBean
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.widget.AppUpgradeDialog
import java.io.File

class AppUpgradeHelper(var activity: ComponentActivity) {
    companion object {
        private const val TAG = "AppUpgradeHelper"
    }

    private var installListener: InstallListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private var appUpgradeDialog = AppUpgradeDialog(activity)
    fun init() {
        appUpgradeDialog = AppUpgradeDialog(activity)
        appUpgradeDialog.setDownloadCallback(object : AppUpgradeDialog.DownloadCallback {
            override fun onFailed(appVersionBean: ApiAppVersionBean) {
                //下载失败，打开应用宝
                openYyb(appVersionBean)
                // Only this failure path dismisses the dialog.
                appUpgradeDialog.dismiss()
            }

            override fun onSuccess(filePath: String?, appVersion: ApiAppVersionBean) {
                if (TextUtils.isEmpty(filePath)) { //下载apk文件路径为空 打开应用宝
                    this@AppUpgradeHelper.openYyb(appVersion)
                    return
                }
                // canRequestPackageInstalls exists from API 26, so older systems install directly.
                if (Build.VERSION.SDK_INT < 26) {
                    installApk(filePath)
                    return
                }
                //8.0以上系统
                if (SdApplication.context.packageManager.canRequestPackageInstalls()) { //检查是否有安装权限
                    installApk(filePath)
                } else { //没有安装权限 申请打开权限
                    // With no listener set, no install is attempted and nothing is shown.
                    installListener?.onOpenPermission { isSuccess: Boolean ->
                        if (isSuccess) { //权限打开完毕 安装
                            installApk(filePath)
                        } else { //权限没有打开 提示
                            ToastUtils.showLong(string(R.string.txt_permission_install))
                        }
                    }
                }
            }
        })
    }


    private fun openYyb(appVersionBean: ApiAppVersionBean) {
        ToastUtils.showShort(R.string.txt_download_failed)
        // The 1.5 s delay lets the toast appear before the other screen opens.
        handler.postDelayed({
            val uri = Uri.parse(appVersionBean.urlYyb)
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = uri
            activity.startActivity(intent)
        }, 1500)
    }

    fun show(apiAppVersionBean: ApiAppVersionBean) {
        appUpgradeDialog.setNewData(apiAppVersionBean)
        appUpgradeDialog.show()
    }

    private fun installApk(filePath: String?) {
        val file = File(filePath)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0以上系统
                val uriForFile = FileProviderUtils.getUriForFile(activity, file)
                Log.d(TAG, "installApk() called with: filePath = $filePath; uri = $uriForFile")
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
            } else {
                val uri = Uri.fromFile(file)
                Log.d(TAG, "installApk() called with: filePath = $filePath; uri = $uri")
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            Log.d(TAG, "installApk() failed : message = " + e.message)
        }
    }

    /**
     * The host implements this to request the install-sources permission and report whether it was
     * granted.
     */
    interface InstallListener {
        fun onOpenPermission(callback: (Boolean) -> Unit)
    }

    fun setOnInstallListener(installListener: InstallListener) {
        this.installListener = installListener
    }
}
