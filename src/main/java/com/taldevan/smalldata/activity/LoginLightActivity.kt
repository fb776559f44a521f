/*
 * Drives a single screen that switches between password login, email registration and password
 * reset by toggling view visibility, with currUiType recording which mode is active. Button
 * handlers read the input fields and call UserViewModel, and the observers registered in
 * observerData react to each result by closing the loading dialog and then finishing, chaining
 * into login, starting the code countdown or returning to login mode. The code button's own label
 * also serves as the countdown state, so a new code can be requested only once the countdown has
 * set the label back.
 */
package com.taldevan.smalldata.activity

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton

import androidx.lifecycle.Observer

import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.logd
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.setStatusBarModeColor
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.UserViewModel

import kotlinx.android.synthetic.main.activity_login_light.*

class LoginLightActivity : BaseActivity<UserViewModel>() {

    // Mode identifiers passed to changeUI and stored in currUiType. The get-code handler compares
    // against them to choose which code request to send.
    companion object {
        const val UI_TYPE_LOGIN = 1
        const val UI_TYPE_REGISTER = 2
        const val UI_TYPE_FORGET_PASSWORD = 3
    }

    private val TAG = "LoginLightActivity"
    // Set only through changeUI. The get-code handler reads it, so it must match the fields
    // currently shown.
    private var currUiType = UI_TYPE_LOGIN

    // The default warning shown when the typed account differs from the bound one. initView
    // replaces it with the resource text that includes the bound account, when one exists.
    private var notBindingTips = "与设备绑定账号不一致，登录会造成数据异常，建议备份数据后清除数据再切换其他账号"

    override fun initView() {
        // The dialog cannot be dismissed by tapping outside it, so it stays up until a result
        // observer calls dismiss.
        loading.setCanceledOnTouchOutside(false)
        setStatusBarModeColor(this,true, R.color.colorWhite)
        setViewListener()

        // This must run before bindingAccount is read below, and before the focus listener
        // compares against it.
        viewModel.initBindingAccount()

        if (!viewModel.bindingAccount.isNullOrEmpty()) {
            et_account.setText(viewModel.bindingAccount)
            // Places the cursor after the prefilled account text.
            et_account.setSelection(viewModel.bindingAccount.length)
            notBindingTips = String.format(getString(R.string.txt_not_binding_account,viewModel.bindingAccount))
        } else {
            et_account.setText("")
        }
    }

    override fun observerData() {
        // Every value other than 0 replaces the label with a seconds-remaining text. The get-code
        // click handler treats any label other than the default as a running countdown, so it
        // rejects taps until this observer restores the default at 0.
        viewModel.retryRemainSecond.observe(this, Observer {

            if (it == 0) {
                tv_get_code.text = getString(R.string.txt_get_code)
            } else {
                tv_get_code.text = "${it}s后重试"
            }
        })

        viewModel.loginResult.observe(this, Observer {
            loading.dismiss()
            if (it.isSuccess) {
                showToast("登录成功")
                // The account is taken from the field at the moment the result arrives, not at the
                // moment login was tapped, and is saved as the new bound account. RESULT_OK then
                // tells the caller that login succeeded.
                logd(TAG, "绑定账号结果：" + SharedPreferencesHelper.getInstance().putBindingAccount(et_account.text.toString()))
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showToast(it.message)
            }
        })

        // A successful registration logs in straight away with the same account and password
        // fields. The dialog is dismissed and then shown again, so it stays visible until
        // loginResult arrives.
        viewModel.registerResult.observe(this, Observer {
            loading.dismiss()
            if (it.isSuccess) {
                loading.show("登录中...", false)
                viewModel.apiLogin(et_account.text.toString(), et_password.text.toString())
            } else {
                showToast(it.message)
            }
        })

        // The countdown starts only after the server accepts the request. A failed send leaves the
        // label unchanged, so the user can retry at once.
        viewModel.emailCodeResult.observe(this, Observer {
            loading.dismiss()
            if (it.isSuccess) {
                showToast("发送成功")
                viewModel.startCountdown()
            } else {
                showToast(it.message)
            }
        })

        viewModel.resetPasswordResult.observe(this, Observer {
            // The dialog is dismissed only if it is showing, so a reset result that arrives after
            // the dialog has closed does nothing to it.
            if (loading.isShowing) {
                loading.dismiss()
            }
            if (it.isSuccess) {
                showToast("重置成功，返回登录", true)
                // Returns to the login layout so the user can sign in with the new password.
                changeUI(UI_TYPE_LOGIN)
            } else {
                showToast(it.message)
            }
        })
    }

    override fun initData() {

    }

    private fun setViewListener() {
        // Checking the box fires the cb_register listener, which switches to register mode. If the
        // box is already checked, its state does not change and the listener does not fire.
        tv_register.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                cb_register.isChecked = true
            }
        })

        tv_login.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                // Login, register and reset all require the privacy-policy box to be ticked.
                // Requesting a code does not.
                if (!cb_read_agree.isChecked) {
                    showToast("请阅读隐私政策并勾选同意")
                    return
                }

                loading.show("登录中...", false)
                viewModel.apiLogin(et_account.text.toString(), et_password.text.toString())
            }
        })

        tv_privacy_policy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PrivacyActivity.start(this@LoginLightActivity,"https://app.example/privacy_policy.html")
            }

        })

        tv_forget_password.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                changeUI(UI_TYPE_FORGET_PASSWORD)
            }

        })

        tv_to_login.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                changeUI(UI_TYPE_LOGIN)
            }
        })

        tv_reg_login.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                if (!cb_read_agree.isChecked) {
                    showToast("请阅读隐私政策并勾选同意")
                    return
                }

                loading.show("请稍等...", false)
                // Sends the same account and password fields that the registerResult observer
                // later uses to log in.
                viewModel.apiRegister(et_account.text.toString(), et_password.text.toString(), et_ver_code.text.toString())
            }

        })

        tv_get_code.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                // Any label other than the default means a countdown is running, so the request is
                // refused.
                if (getString(R.string.txt_get_code) != tv_get_code.text?.toString()) {
                    showToast("验证码已发送请稍后再试")
                    return
                }
                loading.show()

                // Register mode asks for a registration code and reset mode asks for a general
                // code. No request is made in login mode.
                if (currUiType == UI_TYPE_REGISTER) {
                    viewModel.apiGetRegisterCode(et_account.text.toString())
                } else if (currUiType == UI_TYPE_FORGET_PASSWORD) {
                    viewModel.apiSendCommonCode(et_account.text.toString())
                }
            }
        })

        // The checkbox switches between register mode (checked) and login mode (unchecked), so
        // changing its state anywhere also changes the layout.
        cb_register.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    changeUI(UI_TYPE_REGISTER)
                } else {
                    changeUI(UI_TYPE_LOGIN)
                }
            }

        })

        tv_confirm_reset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!cb_read_agree.isChecked) {
                    showToast("请阅读隐私政策并勾选同意")
                    return
                }
                loading.show()
                // Reuses the password field as the new password, along with the emailed code.
                viewModel.apiResetPassword(et_account.text.toString(), et_password.text.toString(),et_ver_code.text.toString())
            }
        })

        et_account.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // INVISIBLE keeps the clear button's space in the layout, so the input field does
                // not shift when the button appears. The two text watchers below follow the same
                // pattern.
                if (TextUtils.isEmpty(s.toString())) {
                    img_clear_account.visibility = View.INVISIBLE
                } else {
                    img_clear_account.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // Runs only when focus is lost. Example: if the bound account is a@x and the user types
        // b@x, the warning shows. If the field is empty, or there is no bound account, the warning
        // stays hidden.
        et_account.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                //校验账号
                val curAccount = et_account.text.toString()
                if (!TextUtils.isEmpty(curAccount) && !TextUtils.isEmpty(viewModel.bindingAccount) && viewModel.bindingAccount != curAccount) {
                    mtv_not_binding_account.text = notBindingTips
                    show(mtv_not_binding_account)
                } else {
                    show(mtv_not_binding_account, false)
                }
            }
        }

        img_clear_account.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                et_account.setText("")
            }
        })

        et_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    img_clear_password.visibility = View.INVISIBLE
                } else {
                    img_clear_password.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        img_clear_password.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                et_password.setText("")
            }
        })

        et_ver_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    img_clear_ver_code.visibility = View.INVISIBLE
                } else {
                    img_clear_ver_code.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        img_clear_ver_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                et_ver_code.setText("")
            }
        })
    }

    // Each branch sets a visibility on the same group of views, so switching in any order leaves a
    // consistent layout. One exception is cl_code, which the login branch hides but the other
    // branches leave as they are.
    private fun changeUI(type: Int) {
        currUiType = type
        when(type) {
            UI_TYPE_LOGIN -> {
                tv_title.text = getString(R.string.txt_login_by_password)

                cb_register.text = getString(R.string.txt_register)
                show(cb_register)

                show(tv_forget_password)
                show(tv_login)
                show(tv_register)
                show(cl_code, false)
                show(tv_reg_login, false)
                show(cl_forget_password, false)
            }

            UI_TYPE_REGISTER -> {
                tv_title.text = getString(R.string.txt_register_by_email)

                // In register mode the checkbox label reads as "login", since unchecking it
                // returns to login mode.
                cb_register.text = getString(R.string.txt_login)

                show(cb_register)

                show(cl_code)
                show(tv_reg_login)

                show(cl_forget_password, false)
                show(tv_forget_password, false)
                show(tv_login, false)
                show(tv_register, false)

            }

            UI_TYPE_FORGET_PASSWORD -> {
                tv_title.text = getString(R.string.txt_forget_password)

                // The register/login checkbox is hidden in reset mode. The tv_to_login link is the
                // way back to login.
                show(cb_register, false)

                show(cl_code)
                show(cl_forget_password)

                show(tv_reg_login, false)
                show(tv_forget_password, false)
                show(tv_login, false)
                show(tv_register, false)
            }
        }
    }

    // Supplies the layout whose views the synthetic imports refer to.
    override fun initContainerView(): Int {
        return R.layout.activity_login_light
    }


}
