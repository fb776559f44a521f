/*
 * Gates entry to the app behind a numeric lock, with a security question as a fallback. The forget
 * and previous buttons switch between the two panels. confirm() checks whichever panel is visible
 * against SharedPreferencesHelper. On success, it opens MainActivity only when the "toMain" extra
 * is true (the default), then finishes.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.taldevan.base.widget.SplitEditText
import com.taldevan.smalldata.ActivityManager
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.databinding.ActivityAuthenticationBlackBinding
import com.taldevan.smalldata.utils.DensityUtil
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.hideKeyboard
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.viewmodel.BaseViewModel

class BlackAuthenticationActivity : BaseBindingActivity<ActivityAuthenticationBlackBinding, BaseViewModel>(){

    /**
     * False means the caller only wants verification, so success just finishes back to it.
     */
    private var isToMain: Boolean = true;

    override fun getLayoutId(): Int {
        return R.layout.activity_authentication_black
    }

    override fun getBarColor(): Int? {
        return R.color.colorPrimaryBlack
    }

    override fun initView() {
        setViewListener()
    }

    override fun processLogic() {}

    override fun initData() {

    }

    override fun observerData() {

    }

    private fun setViewListener() {
        isToMain = intent.getBooleanExtra("toMain", true)
        with(viewDataBinding) {

            tvConfirm.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    confirm()
                }
            })

            tvForget.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    llNumber.visibility = View.GONE
                    llQuestion.visibility = View.VISIBLE
                    // The click only happens on a view, so v is non-null here.
                    v!!.hideKeyboard()
                }
            })

            tvPrevious.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    llNumber.visibility = View.VISIBLE
                    llQuestion.visibility = View.GONE
                    v!!.hideKeyboard()
                }
            })

            // Filling every digit of the split field runs the same check as pressing confirm.
            etNumber.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
                override fun onTextInputCompleted(text: String?) {
                    confirm()
                }
            })
        }
    }

    private fun confirm() {
        // The visible panel picks the check. If neither panel is visible, nothing happens.
        if (viewDataBinding.llNumber.visibility == View.VISIBLE) {
            // Missing text becomes an empty string, so the empty-input toast covers the null case
            // too.
            val pwd = viewDataBinding.etNumber.text?.toString() ?: ""
            if (TextUtils.isEmpty(pwd)) {
                showToast(string(R.string.txt_input_pwd))
                return
            }
            if (SharedPreferencesHelper.getInstance().checkNumberLock(pwd)) {
                if (isToMain) {
                    val intent =
                        Intent(this@BlackAuthenticationActivity, MainActivity::class.java)
                    // Tells MainActivity whether a navigation bar is showing, as measured from
                    // this window.
                    intent.putExtra("hasNavigation",DensityUtil.checkNavigationBarShow(this@BlackAuthenticationActivity, window))
                    startActivity(intent)
                }
                // Finishing on both paths removes the lock screen from the back stack.
                finish()
            } else {
                showToast(string(R.string.txt_password_error))
            }

        } else if (viewDataBinding.llQuestion.visibility == View.VISIBLE) {
            val answer = viewDataBinding.etQuestion.text?.toString() ?: ""
            if (TextUtils.isEmpty(answer)) {
                showToast(string(R.string.txt_input_security_answer))
                return
            }
            // Same success path as the number lock, but verified against the stored security
            // answer.
            if (SharedPreferencesHelper.getInstance().checkQuestionAddress(answer)) {
                if (isToMain) {
                    val intent =
                        Intent(this@BlackAuthenticationActivity, MainActivity::class.java)
                    intent.putExtra("hasNavigation",DensityUtil.checkNavigationBarShow(this@BlackAuthenticationActivity, window))
                    startActivity(intent)
                }
                finish()
            } else {
                showToast(string(R.string.txt_security_answer_error))
            }
        }
    }

    /**
     * Back exits the app through ActivityManager instead of returning to the screen behind the
     * lock.
     */
    override fun onBackPressed() {
        ActivityManager.getInstance().exit()
    }

}
