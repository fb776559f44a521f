/*
 * Shows a tipping screen with an Alipay panel and a WeChat panel. showPay keeps exactly one panel
 * visible and tints the status bar to match. initView titles both panels with the app name and
 * starts on Alipay. The Alipay button checks that the client is installed before calling
 * openAliPayByQrCode. The WeChat button goes through openWechat, which captures the WeChat image
 * panel with screenshotV2 before opening the WeChat scanner.
 */
package com.taldevan.smalldata.activity

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.pay.hasInstalledAlipayClient
import com.taldevan.smalldata.pay.hasInstalledWechatClient
import com.taldevan.smalldata.pay.openAliPayByQrCode
import com.taldevan.smalldata.pay.openWechatScan
import com.taldevan.smalldata.utils.screenshotV2
import com.taldevan.smalldata.utils.setStatusBarColor
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.BaseViewModel

class PayActivity : BaseActivity<BaseViewModel>() {

    val TAG = "PayActivity"

    val PAY_CHANNEL_ALIPAY = 0
    val PAY_CHANNEL_WECHAT = 1

    override fun initContainerView(): Int {
        return R.layout.activity_pay
    }

    override fun initView() {
        val appName = resources.getString(R.string.app_name) //app名字
        findViewById<TextView>(R.id.tv_title_alipay).text = "打赏$appName·支付宝"
        findViewById<TextView>(R.id.tv_title_wechat).text = "打赏$appName·微信"

        // Start with the Alipay panel visible, so the panel swapping below begins from a known
        // state.
        showPay(PAY_CHANNEL_ALIPAY)

        findViewById<Button>(R.id.btn_alipay).setOnClickListener {
            loading.show()
            if (hasInstalledAlipayClient(this)) {
                loading.dismiss()
                openAliPayByQrCode(this)
            } else {
                loading.dismiss()
                showToast("未安装支付宝")
            }
        }
        findViewById<Button>(R.id.btn_wechat).setOnClickListener {
            openWechat()
        }
        // Only the visible panel can be tapped, so each tap switches to the other channel: tapping
        // the WeChat panel brings back Alipay, and tapping the Alipay panel brings up WeChat.
        findViewById<LinearLayout>(R.id.ll_wechat).setOnClickListener {
            showPay(PAY_CHANNEL_ALIPAY)
        }

        findViewById<LinearLayout>(R.id.ll_alipay).setOnClickListener {
            showPay(PAY_CHANNEL_WECHAT)
        }
    }

    private fun openWechat() {
        loading.show()
        // Captures the WeChat image panel. The callback's path decides the outcome, and the
        // loading dialog is dismissed first on every path.
        screenshotV2(
                this,
                "type_pay",
                null,
                "打赏",
                findViewById<LinearLayout>(R.id.ll_img_wechat),
                "wechat") { path ->
            loading.dismiss()
            // TextUtils.isEmpty treats both a null and an empty path as an error, and WeChat is
            // not opened in either case.
            if (TextUtils.isEmpty(path)) {
                showToast("出错了，等会再试~")
            } else {
                if (hasInstalledWechatClient(this)) {
                    openWechatScan(this)
                } else {
                    showToast("未安装微信")
                }
            }
        }
    }


    override fun initData() {

    }


    /**
     * Any value other than the two channel constants leaves the visibility and the status bar
     * color unchanged.
     */
    private fun showPay(
            payChannel: Int) {
        if (payChannel == PAY_CHANNEL_ALIPAY) {
            // 支付宝
            setStatusBarColor(this, R.color.colorAliPay)

            this.findViewById<LinearLayout>(R.id.ll_alipay).visibility = View.VISIBLE
            this.findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.GONE
        } else if (payChannel == PAY_CHANNEL_WECHAT) {
            //微信
            setStatusBarColor(this, R.color.colorWechat)

            this.findViewById<LinearLayout>(R.id.ll_alipay).visibility = View.GONE
            this.findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.VISIBLE
        }
    }
}
