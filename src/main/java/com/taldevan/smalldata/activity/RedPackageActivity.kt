/*
 * Tints the status bar in the Alipay color. When the Alipay button is pressed, it captures the QR
 * code image with screenshotV2 and then opens the Alipay scanner if the client is installed.
 * Failures are shown as toasts.
 */
package com.taldevan.smalldata.activity

import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.pay.hasInstalledAlipayClient
import com.taldevan.smalldata.pay.openAlipayScan
import com.taldevan.smalldata.utils.screenshotV2
import com.taldevan.smalldata.utils.setStatusBarColor
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.BaseViewModel

/**
 * 领红包页面
 */
class RedPackageActivity : BaseActivity<BaseViewModel>() {

    override fun initContainerView(): Int {
        return R.layout.activity_red_package
    }

    override fun initData() {

    }

    override fun initView() {
        setStatusBarColor(this, R.color.colorAliPay)
        setViewListener()
    }

    private fun setViewListener() {
        findViewById<Button>(R.id.btn_alipay).setOnClickListener {
            openAliPay()
        }
    }

    private fun openAliPay() {
        loading.show()
        // Captures the QR image view. The loading dialog shown just above is dismissed in the
        // callback before any branch runs.
        screenshotV2(
                this,
                "type_normal",
                null,
                "领红包",
                findViewById<ImageView>(R.id.img_qr),
                "redpackage") { path ->
            loading.dismiss()
            // A null or empty path counts as failure, so the Alipay install check is never
            // reached.
            if (TextUtils.isEmpty(path)) {
                showToast("出错了，等会再试~")
            } else {
                if (hasInstalledAlipayClient(this)) {
                    openAlipayScan(this)
                } else {
                    showToast("未安装支付宝")
                }
            }
        }
    }

    companion object {
        private const val TAG = "RedPackageActivity"
    }
}
