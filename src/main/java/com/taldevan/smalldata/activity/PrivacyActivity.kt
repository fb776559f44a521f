/*
 * Shows a web page in a WebView, with a header text that matches the page. The address comes from
 * the launch intent and falls back to the privacy policy page when none is given. start is the
 * entry point that puts the address into that intent.
 */
package com.taldevan.smalldata.activity

import android.app.Activity
import android.text.TextUtils
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseViewBindingActivity
import com.taldevan.smalldata.databinding.ActivityPrivacyBinding
import com.taldevan.smalldata.utils.startActivityI
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.viewmodel.BaseViewModel

class PrivacyActivity : BaseViewBindingActivity<ActivityPrivacyBinding, BaseViewModel>() {

    override fun getViewBinding(): ActivityPrivacyBinding {
        return ActivityPrivacyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // A missing extra becomes an empty string, so the single emptiness check below covers both
        // cases.
        var url = intent.getStringExtra(KEY_URL) ?: ""
        // 未传入地址时默认显示隐私协议
        if (TextUtils.isEmpty(url)) {
            url = URL_PRIVACY_POLICY
        }
        // Only an exact match with URL_DATA_SHARE selects the data-sharing text. Any other
        // address, including the default, gets the privacy text.
        viewBind.tipsPrivacy.text = if (URL_DATA_SHARE == url) {
            string(R.string.txt_user_data_share)
        } else {
            string(R.string.txt_privacy)
        }
        viewBind.webPrivacy.loadUrl(url)
    }

    override fun processLogic() {
    }

    override fun observerData() {
    }

    companion object {

        private const val KEY_URL = "url"

        /**
         * 隐私协议
         */
        const val URL_PRIVACY_POLICY = "https://app.example/privacy_policy.html"

        /**
         * 用户数据共享
         */
        const val URL_DATA_SHARE = "https://app.example/data_share.html"

        fun start(activity: Activity, url: String) {
            activity.startActivityI(PrivacyActivity::class.java) {
                putExtra(KEY_URL, url)
            }
        }
    }

}
