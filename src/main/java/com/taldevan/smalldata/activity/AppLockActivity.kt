/*
 * Walks the user through setting an app lock on three screens: type a numeric password, type it
 * again to confirm, then give a security answer. After the answer, both the password and the
 * answer are saved through SharedPreferencesHelper and the screen closes. One field, et_number,
 * serves both password screens. currStep records which screen is showing, so the shared next and
 * previous buttons know what to do. Each stepN method sets currStep, relabels the buttons and
 * swaps the password field with the question block.
 */
package com.taldevan.smalldata.activity

import android.text.TextUtils
import android.view.View
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.activity_app_lock.*

class AppLockActivity : BaseActivity<BaseViewModel>() {

    /**
     * 保存用户设置的密码
     *
     */
    var number: String = ""

    /**
     * 保存用户再次输入的确认密码
     */
    var confirmNumber: String = ""

    /**
     * 保存用户的密保答案
     */
    var questionAddress = ""

    // Steps are only compared for equality, so the values just need to differ: STEP_1 is 1, STEP_2
    // is 2, STEP_3 is 4 and STEP_DONE is 5.
    val STEP_1: Int = 1
    val STEP_2: Int = 2
    val STEP_3: Int = 3 + 1
    val STEP_DONE: Int = 4 + 1

    /**
     * 记录currStep
     */
    var currStep: Int = STEP_1

    override fun initView() {
        setViewListener()
    }

    override fun initContainerView()= R.layout.activity_app_lock

    override fun initData() {
    }

    private  fun setViewListener() {
        tv_clear.setOnClickListener {
            SharedPreferencesHelper.getInstance().clearrApplock()
            showToast("清除成功\uD83D\uDE11")
        }

        // Empty input is rejected only while et_number is visible, and the answer only while
        // ll_question is visible, so each !! relies on its visibility check having passed.
        tv_next.setOnClickListener {
            val number = et_number.text?.toString()
            val questionAddr = et_question_address.text?.toString()
            if (et_number.visibility == View.VISIBLE && TextUtils.isEmpty(number)) {
                showToast("请输入数字密码")
                return@setOnClickListener
            }
            if (currStep == STEP_1) {
                this.number = number!!
                step2()
            } else if (currStep == STEP_2) {
                confirmNumber = number!!
                step3()
            } else if (currStep == STEP_3) {
                if (ll_question.visibility == View.VISIBLE && TextUtils.isEmpty(questionAddr)) {
                    showToast("请输入密保答案")
                    return@setOnClickListener
                }
                questionAddress = questionAddr!!
                stepDone()
            }
        }
        // Back from the confirm screen runs step1, which clears the first password; back from the
        // question screen runs step2, which keeps number but clears confirmNumber.
        tv_previous.setOnClickListener {
            if (currStep == STEP_1) {
                finish()
            } else if (currStep == STEP_2) {
                step1()
            } else if (currStep == STEP_3) {
                step2()
            }
        }
    }

    private fun step1() {
        currStep = STEP_1
        number = ""
        et_number.setText("")
        tips_lock.text = "设置6位数字密码"
        tv_previous.text = "取消"
        tv_next.text = "下一步"
        showNumberInput(true)
    }

    private fun step2() {
        currStep = STEP_2
        confirmNumber = ""
        et_number.setText("")
        tips_lock.text = "请确认密码"
        tv_previous.text = "上一步"
        tv_next.text = "下一步"
        showNumberInput(true)
    }

    // On a mismatch, for example 123456 then 123465, a toast appears and currStep stays STEP_2
    // with the text left in place.
    private fun step3() {
        if (number != confirmNumber) {
            showToast("两次密码输入的不一致")
            return
        }
        currStep = STEP_3
        showNumberInput(false)
        tips_lock.text = "请输入密保答案"
        tv_previous.text = "上一步"
        tv_next.text = "确认"
    }

    private fun stepDone() {
        currStep = STEP_DONE
        // confirmNumber equals number here, because step3 only advances when they match.
        SharedPreferencesHelper.getInstance().putNumberLock(confirmNumber)
        SharedPreferencesHelper.getInstance().putQuestionAddress(questionAddress)
        showToast("设置成功")
        finish()
    }

    // INVISIBLE rather than GONE keeps both views' space reserved, so the layout does not shift
    // between steps.
    private fun showNumberInput(show: Boolean) {
        if (show) {
            et_number.visibility = View.VISIBLE
            ll_question.visibility = View.INVISIBLE
        } else {
            et_number.visibility = View.INVISIBLE
            ll_question.visibility = View.VISIBLE
        }
    }

}
