/*
 * Runs a three-step wizard that sets a six-digit number lock and a security answer, and offers a
 * button to clear an existing lock. The single next and previous buttons branch on currStep, and
 * each stepN method sets currStep, resets the fields for that step and relabels the buttons. Typed
 * values are held in number, confirmNumber and questionAddress until stepDone writes them to
 * SharedPreferencesHelper and closes the screen. The security answer can only be reached after
 * both number entries match.
 */
package com.taldevan.smalldata.activity

import android.text.TextUtils
import android.view.View
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.databinding.ActivitySettingAppLockBinding
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.keyboardHide
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.viewmodel.BaseViewModel

/**
 * 设置程序锁
 */
class SettingAppLockActivity : BaseBindingActivity<ActivitySettingAppLockBinding, BaseViewModel>() {
    /**
     * First number typed in step 1; reset by step1() when the user goes back.
     */
    private var number = ""
    /**
     * Repeat of the number from step 2; step3() compares it with number before going on.
     */
    private var confirmNumber = ""
    private var questionAddress = ""

    /**
     * These step values are only compared for equality, so they only need to stay distinct.
     */
    private val STEP_1 = 1
    private val STEP_2 = 2
    private val STEP_3 = 4
    private val STEP_DONE = 5

    /**
     * Starts at STEP_1 without calling step1(), so the first screen relies on the layout's default
     * texts and visibility.
     */
    private var currStep = STEP_1

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_app_lock
    }

    override fun observerData() {
    }

    override fun initView() {
        // The clear button is shown only while a lock is stored.
        viewDataBinding.tvClear.show(SharedPreferencesHelper.instance.hasAppLock())
        setViewListener()
    }

    private fun setViewListener() {
        viewDataBinding.tvClear.setOnClickListener {
            SharedPreferencesHelper.instance.clearrApplock()
            string(R.string.txt_clear_success).showToast()
            // Re-read after clearing so the button hides itself once the lock is gone.
            viewDataBinding.tvClear.show(SharedPreferencesHelper.instance.hasAppLock())
        }
        /**
         * 全局 下一步 事件
         */
        viewDataBinding.tvNext.setOnClickListener {
            val etNumber = viewDataBinding.etNumber.text?.toString()
            val etAddress = viewDataBinding.etQuestionAddress.text?.toString()
            // The empty check applies only while the number field is visible; in step 3 the field
            // is hidden and the answer is checked instead.
            if (viewDataBinding.etNumber.visibility == View.VISIBLE && TextUtils.isEmpty(etNumber)) {
                string(R.string.txt_input_number_password).showToast()
                return@setOnClickListener
            }
            // Example: "123456" in step 1 goes to number, the same "123456" in step 2 goes to
            // confirmNumber, then step3() finds them equal and shows the answer row.
            if (currStep == STEP_1) {
                number = etNumber!!
                step2()
            } else if (currStep == STEP_2) {
                confirmNumber = etNumber!!
                step3()
            } else if (currStep == STEP_3) {
                if (viewDataBinding.llQuestion.visibility == View.VISIBLE && TextUtils.isEmpty(etAddress)) {
                    string(R.string.txt_input_security_answer).showToast()
                    return@setOnClickListener
                }
                questionAddress = etAddress!!
                stepDone()
            }
        }

        /**
         * 全局 上一步 事件
         */
        viewDataBinding.tvPrevious.setOnClickListener {
            // Going back from step 1 leaves the screen without saving anything.
            if (currStep == STEP_1)
                finish()
            else if (currStep == STEP_2)
                step1()
            else if (currStep == STEP_3)
                // Returning from step 3 re-enters step 2, which clears confirmNumber, so the
                // repeat must be typed again.
                step2()
        }
        viewDataBinding.etNumber.setOnTextInputListener {
            viewDataBinding.etNumber.keyboardHide()
        }
    }

    private fun step1() {
        currStep = STEP_1
        number = ""
        viewDataBinding.etNumber.setText("")
        viewDataBinding.tipsLock.setText(string(R.string.txt_six_num_password))
        viewDataBinding.tvPrevious.setText(string(R.string.txt_cancel))
        viewDataBinding.tvNext.setText(string(R.string.txt_next))
        showNumberInput(true)
    }

    private fun step2() {
        currStep = STEP_2
        confirmNumber = ""
        viewDataBinding.etNumber.setText("")
        viewDataBinding.tipsLock.setText(string(R.string.txt_confirm_password))
        viewDataBinding.tvPrevious.setText(string(R.string.txt_previous))
        viewDataBinding.tvNext.setText(string(R.string.txt_next))
        showNumberInput(true)
    }

    private fun step3() {
        // On a mismatch currStep stays STEP_2 and confirmNumber and the field keep the wrong
        // value, so the user retypes and presses next again.
        if (number != confirmNumber) {
            "两次密码输入的不一致".showToast()
            return
        }
        currStep = STEP_3
        showNumberInput(false)
        viewDataBinding.tipsLock.setText(string(R.string.txt_input_security_answer))
        viewDataBinding.tvPrevious.setText(string(R.string.txt_previous))
        viewDataBinding.tvNext.setText(string(R.string.txt_confirm))
    }

    private fun stepDone() {
        currStep = STEP_DONE
        // confirmNumber is stored; it equals number because step3() only advances when they match.
        SharedPreferencesHelper.instance.putNumberLock(confirmNumber)
        SharedPreferencesHelper.instance.putQuestionAddress(questionAddress)
        "设置成功".showToast()
        finish()
    }

    /**
     * 显示隐藏密码输入框
     */
    private fun showNumberInput(isShow: Boolean) {
        // The password group and the question row are always toggled opposite each other, so
        // exactly one input is shown.
        viewDataBinding.groupPassword.show(isShow)
        viewDataBinding.llQuestion.show(!isShow)
    }

    override fun processLogic() {
    }

}
