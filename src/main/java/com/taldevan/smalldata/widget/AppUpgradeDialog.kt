/*
 * Shows a prompt for a newer app version and either hands back an already-downloaded package or
 * downloads one. setNewData must be called before the buttons are used: it stores the version
 * bean, checks the download directory for a package whose MD5 matches, and picks whether the
 * install or the download button is visible. The download button starts DownloadHelper, feeds the
 * width-based progress bar through setProgress, checks the finished file's MD5 and reports the
 * result through the DownloadCallback set by setDownloadCallback. Cancelling stores false against
 * this version's code through SharedPreferencesHelper.
 */
package com.taldevan.smalldata.widget

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.ToastUtils
import com.zhy.changeskin.SkinManager
import com.taldevan.network.bean.ApiAppVersionBean
import com.taldevan.network.utils.DownloadHelper
import com.taldevan.network.utils.SecurityUtils
import com.taldevan.smalldata.R
import com.taldevan.smalldata.apkFileName
import com.taldevan.smalldata.apkPath
import com.taldevan.smalldata.databinding.DialogAppUpgradeBinding
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.loge
import com.taldevan.smalldata.utils.logd
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.utils.toMb
import java.io.File

class AppUpgradeDialog(context: Context) : AppCompatDialog(context) {
    /**
     * Inflated at construction, so setNewData can fill the views before the dialog is shown and
     * before onCreate attaches the root.
     */
    private var viewBinding: DialogAppUpgradeBinding = DialogAppUpgradeBinding.inflate(layoutInflater)
    private var appVersionBean: ApiAppVersionBean? = null
    private var downloadCallback: DownloadCallback? = null
    /**
     * Set only by isApkExist when a verified package already exists; otherwise it stays null.
     */
    private var apkFilePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        viewBinding.root.setBackgroundResource(R.drawable.shape_dialog_background_white)
        setCanceledOnTouchOutside(false)
        updateTheme()
        init()
    }

    private fun init() {
        viewBinding.tvInstall.setOnClickListener {
            // Without version data the click shows a retry-later toast and closes the dialog
            // instead of reporting to the callback.
            val appVersion = appVersionBean ?: let {
                ToastUtils.showShort(R.string.txt_error_try_later)
                dismiss()
                return@setOnClickListener
            }
            // Passes the path recorded by isApkExist, or an empty string if no path was recorded.
            downloadCallback?.onSuccess(apkFilePath ?: "", appVersion)
            dismiss()
        }
        viewBinding.tvCancel.setOnClickListener {
            dismiss()
            appVersionBean?.let {
                // 标记用户已知悉本次更新，不再提醒用户更新本次版本
                SharedPreferencesHelper.getInstance().putUpgradeNotice(it.versionCode, false)
            }
        }
        viewBinding.tvConfirm.setOnClickListener {
            val appVersion = appVersionBean ?: let {
                ToastUtils.showShort(R.string.txt_error_try_later)
                dismiss()
                return@setOnClickListener
            }
            // The download goes into APK_FILE_DIR and is given the declared size, URL and version
            // name from the bean.
            DownloadHelper.getInstance()
                .downloadApk(APK_FILE_DIR, appVersion.fileSize, appVersion.urlDownload, appVersion.versionName, object : DownloadHelper.DownloadListener {
                    override fun onError() {
                        downloadCallback?.onFailed(appVersion)
                    }

                    override fun onProgress(total: Long, process: Long, percent: Int) {
                        setProgress(process, total)
                    }

                    override fun onSuccess(filePath: String) {
                        // 下载成功，校验安装包
                        val apkFile = File(filePath)
                        val md5 = SecurityUtils.getMd5(apkFile)
                        // The comparison ignores case, so an upper-case and a lower-case hex
                        // digest of the same bytes still match.
                        if (!md5.equals(appVersion.md5, true)) {
                            // 删除校验不一致的文件
                            apkFile.delete()
                            // Only the matching branch dismisses the dialog; on a mismatch or
                            // error the dialog stays open and the callback decides what follows.
                            downloadCallback?.onFailed(appVersion)
                            return
                        }
                        downloadCallback?.onSuccess(filePath, appVersion)
                        dismiss()
                    }
                })
            // Once the download is requested, the button row is replaced by the progress group.
            viewBinding.groupProgress.show(true)
            viewBinding.llButtons.show(false)
        }
    }

    // 设置新版本信息
    fun setNewData(apiAppVersionBean: ApiAppVersionBean) {
        appVersionBean = apiAppVersionBean
        // reset runs first, so the file check has already set apkFilePath and chosen the visible
        // button before the text fields are filled.
        reset(apiAppVersionBean)
        viewBinding.tvVersion.text = string(R.string.txt_version_colon) + apiAppVersionBean.versionName
        viewBinding.tvSize.text = string(R.string.txt_size_colon) + toMb(apiAppVersionBean.fileSize)
        viewBinding.tvLog.text = apiAppVersionBean.updateLog
    }

    private fun reset(apiAppVersionBean: ApiAppVersionBean) {
        // A verified file on disk shows the install button; otherwise the download button shows.
        // The progress group is hidden and reset to zero.
        val isExist = isApkExist(apiAppVersionBean)
        viewBinding.llButtons.show()
        viewBinding.tvInstall.show(isExist)
        viewBinding.tvConfirm.show(!isExist)
        viewBinding.groupProgress.show(false)

        setProgress(0, apiAppVersionBean.fileSize)
    }

    /**
     * 检测该版本的安装包是否已下载且校验一致
     */
    private fun isApkExist(appVersion: ApiAppVersionBean): Boolean {
        // Looks up the package by version name inside APK_FILE_DIR.
        val fileVersion = File(APK_FILE_DIR, apkFileName(appVersion.versionName))
        if (fileVersion.exists()) {
            val md5 = SecurityUtils.getMd5(fileVersion)
            if (md5.equals(appVersion.md5, true)) {
                // md5 文件存在且校验一致，直接安装
                apkFilePath = fileVersion.absolutePath
                return true
            }
            // 删除错误文件
            fileVersion.delete()
        }
        return false
    }

    fun setDownloadCallback(downloadCallback: DownloadCallback) {
        this.downloadCallback = downloadCallback
    }

    fun updateTheme() {
        try {
            val rootView = findViewById<ViewGroup>(R.id.view_root)
            if (rootView == null) {
                // If the layout has no view_root, the skin is not applied and the log names the
                // layout resource that needs the id.
                loge(TAG, "未找到换肤的根 view，请在 ${TypedValue().also { context.resources.getValue(R.layout.dialog_line_progress, it, true) }.toString().let { it.split("/").last().let { it.subSequence(0, it.lastIndex).split("\"").first() } }} 中添加 id = view_root")
            } else {
                SkinManager.getInstance().injectSkin(rootView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setProgress(progress: Long, total: Long) {
        val lp = viewBinding.tvProgressBar.layoutParams
        // Scales the background bar's width. For example, width 400 with progress 25 of 100 gives
        // 100 px. Any progress equal to or above total gives the full width.
        lp.width = if (progress < total) {
            (viewBinding.tvProgressBackgroundBar.width * (progress.toDouble() / total)).toInt()
        } else viewBinding.tvProgressBackgroundBar.width
        logd(TAG, "setProgress() progress = $progress ; total = $total ; layoutParams.width = ${lp.width}")
        // A zero or negative width becomes 1 px with the bar hidden, which is what appears before
        // any bytes arrive.
        if (lp.width <= 0) {
            lp.width = 1
            viewBinding.tvProgressBar.visibility = View.INVISIBLE
        } else
            viewBinding.tvProgressBar.visibility = View.VISIBLE
        viewBinding.tvProgressBar.layoutParams = lp
        // The percentage is truncated: 333 of 1000 shows 33%.
        viewBinding.tvPercent.text = "${(progress.toDouble() / total * 100).toInt()}%"
        viewBinding.tvProgressTotal.text = toMb(progress) + "/" + toMb(total)
    }

    override fun dismiss() {
        // Makes repeated dismiss calls from the button handlers and the download success path do
        // nothing once the dialog is already closed.
        if (!isShowing) return
        super.dismiss()
    }

    interface DownloadCallback {
        fun onSuccess(filePath: String?, appVersion: ApiAppVersionBean)
        fun onFailed(appVersionBean: ApiAppVersionBean)
    }

    companion object {
        private const val TAG = "AppUpdateDialog"
        /**
         * Read once, when the companion object is initialised.
         */
        internal val APK_FILE_DIR = apkPath()
    }
}
