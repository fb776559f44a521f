/*
 * Verifies the user before opening SettingAppLockActivity, either by a number password or by a
 * security-question answer. The llNumber and llQuestion panels are swapped by the forget and
 * previous buttons, and the confirm button checks the text of whichever panel is visible through
 * SharedPreferencesHelper. A passing check starts the lock settings screen and finishes this one,
 * while a failing or empty input only shows a toast.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.taldevan.base.widget.SplitEditText
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.databinding.ActivityAuthenticationBinding
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.keyboardHide
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.viewmodel.BaseViewModel

class AuthenticationActivity : BaseBindingActivity<ActivityAuthenticationBinding, BaseViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_authentication
    }

    override fun observerData() {
    }

    override fun initView() {
        setViewListener()
    }
    private fun setViewListener() {
        viewDataBinding.tvConfirm.setOnClickListener {
            // The number panel is tested first, so if both panels were visible only the number
            // check would run; if neither is visible the click does nothing.
            if (viewDataBinding.llNumber.visibility == View.VISIBLE) {
                // Null text becomes an empty string so the empty check below catches it.
                val psw = viewDataBinding.etNumber.text?.toString() ?: ""
                if (TextUtils.isEmpty(psw)) {
                    showToast(string(R.string.txt_input_original_pwd))
                    return@setOnClickListener
                }
                // The boolean from checkNumberLock alone decides between opening the settings and
                // showing the password error.
                val isOk = SharedPreferencesHelper.getInstance().checkNumberLock(psw)
                if (isOk) {
                    startActivity(Intent(this@AuthenticationActivity, SettingAppLockActivity::class.java))
                    // Finishing here means backing out of the lock settings does not return to
                    // this check.
                    finish()
                } else {
                    showToast(string(R.string.txt_password_error))
                }
            } else if (viewDataBinding.llQuestion.visibility == View.VISIBLE) {
                val psw = viewDataBinding.etQuestion.text?.toString() ?: ""
                if (TextUtils.isEmpty(psw)) {
                    showToast(string(R.string.txt_input_security_answer))
                    return@setOnClickListener
                }
                // The answer path mirrors the number path, using checkQuestionAddress and its own
                // empty and error messages.
                val isOk = SharedPreferencesHelper.getInstance().checkQuestionAddress(psw)
                if (isOk) {
                    startActivity(Intent(this@AuthenticationActivity, SettingAppLockActivity::class.java))
                    finish()
                } else {
                    showToast(string(R.string.txt_security_answer_error))
                }
            }
        }
        viewDataBinding.tvForget.setOnClickListener { // 忘记密码
            // Switches to the security-question panel; tvPrevious switches back.
            viewDataBinding.llNumber.show(false)
            viewDataBinding.llQuestion.show()
        }
        viewDataBinding.tvPrevious.setOnClickListener {
            viewDataBinding.llNumber.show()
            viewDataBinding.llQuestion.show(false)
        }
        viewDataBinding.etNumber.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            // Filling every box only hides the keyboard; the user still has to tap confirm to run
            // the check.
            override fun onTextInputCompleted(text: String) {
                viewDataBinding.etNumber.keyboardHide()
            }

        })
    }

    override fun processLogic() {
    }
}
