/*
 * Launch screen that asks once for privacy consent, then opens either the lock check or the main
 * screen, and finishes itself either way.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import com.taldevan.smalldata.databinding.ActivitySplashBinding
import com.taldevan.smalldata.databinding.DialogPrivacyBinding
import com.taldevan.smalldata.utils.SharedPreferencesHelper

/**
 * 启动页：首次启动先征得隐私协议同意；设了应用锁时先验证，再进入主页。
 */
open class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        if (SharedPreferencesHelper.instance.hadAgreePrivacy()) next() else showPrivacy()
    }

    private fun showPrivacy() {
        val binding = DialogPrivacyBinding.inflate(layoutInflater)
        val dialog = AppCompatDialog(this)
        dialog.setContentView(binding.root)
        // Not cancelable, so Back cannot close the dialog without a choice; the policy link opens
        // a page but leaves the dialog up.
        dialog.setCancelable(false)
        binding.tvPrivacy.setOnClickListener {
            PrivacyActivity.start(this, PrivacyActivity.URL_PRIVACY_POLICY)
        }
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
            // Declining saves nothing, so the dialog shows again on the next launch.
            finish()
        }
        binding.tvConfirm.setOnClickListener {
            // Consent is saved before next(), so isAgreePrivacy in SdApplication reads true from
            // here on.
            SharedPreferencesHelper.instance.putAgreePrivacy(true)
            dialog.dismiss()
            next()
        }
        dialog.show()
    }

    private fun next() {
        if (SharedPreferencesHelper.instance.hasAppLock()) {
            // With an app lock set, the authentication screen opens with toMain set, instead of
            // the main screen.
            startActivity(Intent(this, BlackAuthenticationActivity::class.java).putExtra("toMain", true))
            finish()
        } else {
            startMain()
        }
    }

    /** 打开主页并关闭启动页 */
    open fun startMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
