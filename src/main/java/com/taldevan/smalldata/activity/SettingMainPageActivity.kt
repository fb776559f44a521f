/*
 * Lets the user choose which page the app opens on and keeps that choice in shared preferences
 * under one of four keys: "general", "statistics", "dayToDay" or "mine". initView reads the stored
 * key, falls back to "general" when it is empty, checks the matching radio button, and then
 * attaches the group listener. From then on, each newly checked button writes its own key back.
 */
package com.taldevan.smalldata.activity

import android.text.TextUtils
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.viewmodel.SettingPayChannelViewModel
import kotlinx.android.synthetic.main.activity_setting_main_page.*

class SettingMainPageActivity : BaseActivity<SettingPayChannelViewModel>() {
    override fun initContainerView(): Int {
        return R.layout.activity_setting_main_page
    }

    override fun initData() {

    }

    override fun initView() {
        val mainPage = SharedPreferencesHelper.getInstance().mainPage
        // A stored value other than the four keys below matches no branch, so no button starts out
        // checked.
        var currentPage = if (TextUtils.isEmpty(mainPage)) "general" else mainPage

        currentPage?.let {
            when (currentPage) {
                "general" -> {
                    rb_home.isChecked = true
                }
                "statistics" -> {
                    rb_statistics.isChecked = true
                }
                "dayToDay" -> {
                    rb_day_to_day.isChecked = true
                }
                "mine" -> {
                    rb_mine.isChecked = true
                }
            }
        }
        // The listener is attached only after the initial button is checked, so that first check
        // does not write the same key back to preferences.
        setViewListener()
    }

    private fun setViewListener() {
        rg_main_page.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_home -> {
                    SharedPreferencesHelper.getInstance().putMainPage("general")
                }
                R.id.rb_statistics -> {
                    SharedPreferencesHelper.getInstance().putMainPage("statistics")
                }
                R.id.rb_day_to_day -> {
                    SharedPreferencesHelper.getInstance().putMainPage("dayToDay")
                }
                R.id.rb_mine -> {
                    SharedPreferencesHelper.getInstance().putMainPage("mine")
                }
            }
        }
    }
}
