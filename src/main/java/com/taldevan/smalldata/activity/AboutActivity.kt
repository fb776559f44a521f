/*
 * Fills the about screen with a fixed build time, a fixed version string and the current year, and
 * wires each link row either to PrivacyActivity with a page address, to an external viewer, or to
 * UserDataActivity.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.net.Uri
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.databinding.ActivityAboutBinding
import com.taldevan.smalldata.utils.formatStr
import com.taldevan.smalldata.utils.startActivityI
import com.taldevan.smalldata.viewmodel.BaseViewModel
import java.util.Calendar

class AboutActivity:BaseBindingActivity<ActivityAboutBinding,BaseViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun observerData() {
    }

    override fun initView() {
        // Build time and version are literal strings passed through formatStr, so they change only
        // when these lines are edited.
        viewDataBinding.tipsBuildTime.text = formatStr(R.string.txt_build_time_space, "2026-03-24 12:44:33")
        viewDataBinding.tipsVersion.text = formatStr(R.string.txt_version_space, "2.2.009")
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        viewDataBinding.tipsCopyRight.text = formatStr(R.string.txt_copyright_space, year.toString())
        // The privacy and data-share rows both open their pages inside the app through
        // PrivacyActivity.start.
        viewDataBinding.tvPrivacy.setOnClickListener {
            PrivacyActivity.start(this@AboutActivity, "https://app.example/privacy_policy.html")
        }
        viewDataBinding.tvBeian.setOnClickListener {
            // Unlike the other rows, this hands URL_BEIAN_MIIT to whichever installed app handles
            // ACTION_VIEW for it, usually a browser.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(URL_BEIAN_MIIT)
            startActivity(intent)
        }
        viewDataBinding.tvUserDataShare.setOnClickListener {
            PrivacyActivity.start(this@AboutActivity, "https://app.example/data_share.html")
        }
        viewDataBinding.tvUserData.setOnClickListener {
            startActivityI(this@AboutActivity, UserDataActivity::class.java)
        }
    }

    override fun processLogic() {
    }
    companion object {
        /** 备案信息 */
        private const val URL_BEIAN_MIIT = "https://beian.miit.gov.cn/"
    }
}
