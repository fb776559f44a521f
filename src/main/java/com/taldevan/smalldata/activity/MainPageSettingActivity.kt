/*
 * Lets the user choose which page the app opens on. initView checks the radio button that matches
 * the stored key. After that, each selection in the group writes the matching key back through
 * SharedPreferencesHelper.
 */
package com.taldevan.smalldata.activity

import android.text.TextUtils
import android.widget.RadioButton
import android.widget.RadioGroup
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.viewmodel.AccountViewModel

class MainPageSettingActivity : BaseActivity<AccountViewModel>() {
    override fun initContainerView(): Int {
        return R.layout.activity_main_page_setting
    }

    override fun initView() {
        var mainPage = SharedPreferencesHelper.getInstance().mainPage
        // A null or empty stored value falls back to "general", so rb_home is checked. A non-empty
        // value other than the four handled keys leaves every button unchecked.
        if (TextUtils.isEmpty(mainPage)) {
            mainPage = "general"
        }
        when (mainPage) {
            "dayToDay" -> {
                findViewById<RadioButton>(R.id.rb_day_to_day).isChecked = true
            }
            "general" -> {
                findViewById<RadioButton>(R.id.rb_home).isChecked = true
            }
            "mine" -> {
                findViewById<RadioButton>(R.id.rb_mine).isChecked = true
            }
            "statistics" -> {
                findViewById<RadioButton>(R.id.rb_statistics).isChecked = true
            }
        }
        // The listener is attached only after the initial isChecked call, so restoring the saved
        // choice does not write it back again.
        setViewListener()
    }

    private fun setViewListener() {
        // These four keys must match the strings read in initView, or a saved choice will not be
        // shown again.
        findViewById<RadioGroup>(R.id.rg_main_page).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_home -> {
                    SharedPreferencesHelper.getInstance().putMainPage("general")
                }

                R.id.rb_day_to_day -> {
                    SharedPreferencesHelper.getInstance().putMainPage("dayToDay")
                }

                R.id.rb_statistics -> {
                    SharedPreferencesHelper.getInstance().putMainPage("statistics")
                }

                R.id.rb_mine -> {
                    SharedPreferencesHelper.getInstance().putMainPage("mine")
                }
            }
        }
    }

    override fun initData() {
    }
}
