/*
 * Lets the user pick a skin theme, the income and expense colour, and the bill list style, and
 * saves each choice as soon as it is made. On start it reads the current skin suffix and the
 * stored flags to mark the active options. The radio buttons are set before their listener is
 * attached. Skin changes go through SkinManager, then the status bar colour is reapplied. Changes
 * to the skin and the in/out colour also refresh the home-screen widgets through
 * updateGeneralWidget.
 */
package com.taldevan.smalldata.activity

import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.changeskin.Skin
import com.zhy.changeskin.SkinManager
import com.zhy.changeskin.utils.PrefUtils
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.AdapterFactory
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.setStatusBarColor
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.updateGeneralWidget
import com.taldevan.smalldata.viewmodel.BaseViewModel

class SettingColorThemeActivity : BaseActivity<BaseViewModel>() {

    override fun initContainerView(): Int {
        return R.layout.activity_setting_color_theme_new
    }

    override fun initData() {
    }

    override fun initView() {
        // The skin suffix saved by the skin library is used as the current theme name for
        // highlighting.
        var suffix = PrefUtils(this).suffix
        check(suffix)

        //流水
        if (SharedPreferencesHelper.instance.greenOut) {
            // Checked state is set before the RadioGroup listener is attached below, so restoring
            // it does not write the preference again or refresh widgets.
            findViewById<RadioButton>(R.id.rb_green).isChecked = true
            findViewById<RadioButton>(R.id.rb_red).isChecked = false
        } else {
            findViewById<RadioButton>(R.id.rb_green).isChecked = false
            findViewById<RadioButton>(R.id.rb_red).isChecked = true
        }
        // An empty bill type counts as classical; a value matching neither constant leaves both
        // highlights hidden.
        var billType = SharedPreferencesHelper.instance.billType
        findViewById<View>(R.id.v_bg_classical).show(TextUtils.isEmpty(billType) || AdapterFactory.BILL_TYPE_CLASSICAL == billType)
        findViewById<View>(R.id.v_bg_card).show(AdapterFactory.BILL_TYPE_CARD == billType)
        findViewById<RadioGroup>(R.id.rg_inout).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                // Each choice stores the flag and refreshes the widgets so they show the new
                // colour.
                R.id.rb_green -> {
                    SharedPreferencesHelper.instance.putGreenOut(true)
                    SdApplication.context.updateGeneralWidget()
                }
                R.id.rb_red -> {
                    SharedPreferencesHelper.instance.putGreenOut(false)
                    SdApplication.context.updateGeneralWidget()
                }
            }
        }

        findViewById<View>(R.id.v_default).setOnClickListener {
            updateTheme(Skin.DEFAULT)
        }
        findViewById<View>(R.id.v_pink).setOnClickListener {
            updateTheme(Skin.PINK)
        }
        findViewById<View>(R.id.v_tiffany).setOnClickListener {
            updateTheme(Skin.TIFFANY)
        }
        findViewById<View>(R.id.v_chanel).setOnClickListener {
            updateTheme(Skin.CHANEL)
        }
        // Only the two highlights and the stored bill type change here; no widget refresh is
        // triggered.
        findViewById<ConstraintLayout>(R.id.cl_classical).setOnClickListener {
            findViewById<View>(R.id.v_bg_classical).show()
            findViewById<View>(R.id.v_bg_card).show(false)
            SharedPreferencesHelper.instance.putBillType(AdapterFactory.BILL_TYPE_CLASSICAL)
        }
        findViewById<ConstraintLayout>(R.id.cl_card).setOnClickListener {
            findViewById<View>(R.id.v_bg_classical).show(false)
            findViewById<View>(R.id.v_bg_card).show()
            SharedPreferencesHelper.instance.putBillType(AdapterFactory.BILL_TYPE_CARD)
        }
    }


    /**
     * Exactly one of the four highlight views is made VISIBLE and the rest INVISIBLE, so they keep
     * their layout space. For example, a suffix equal to Skin.PINK.value shows only v_bg_pink, and
     * an unknown suffix falls back to the default highlight.
     */
    private fun check(skin: String) {
        if (skin == Skin.DEFAULT.value) {
            findViewById<View>(R.id.v_bg_default).visibility = View.VISIBLE
            findViewById<View>(R.id.v_bg_tiffany).visibility = View.INVISIBLE
            findViewById<View>(R.id.v_bg_pink).visibility = View.INVISIBLE
            findViewById<View>(R.id.v_bg_chanel).visibility = View.INVISIBLE
        } else if (skin == Skin.CHANEL.value) {
            findViewById<View>(R.id.v_bg_default).visibility = View.INVISIBLE
            findViewById<View>(R.id.v_bg_tiffany).visibility = View.INVISIBLE
            findViewById<View>(R.id.v_bg_pink).visibility = View.INVISIBLE
            findViewById<View>(R.id.v_bg_chanel).visibility = View.VISIBLE
        } else if (skin == Skin.TIFFANY.value) {
            findViewById<View>(R.id.v_bg_default).visibility = View.INVISIBLE
            findViewById<View>(R.id.v_bg_tiffany).visibility = View.VISIBLE
            findViewById<View>(R.id.v_bg_pink).visibility = View.INVISIBLE
            findViewById<View>(R.id.v_bg_chanel).visibility = View.INVISIBLE
        } else if (skin == Skin.PINK.value) {
            findViewById<View>(R.id.v_bg_default).visibility = View.INVISIBLE
            findViewById<View>(R.id.v_bg_tiffany).visibility = View.INVISIBLE
            findViewById<View>(R.id.v_bg_pink).visibility = View.VISIBLE
            findViewById<View>(R.id.v_bg_chanel).visibility = View.INVISIBLE
        } else {
            findViewById<View>(R.id.v_bg_default).visibility = View.VISIBLE
            findViewById<View>(R.id.v_bg_tiffany).visibility = View.INVISIBLE
            findViewById<View>(R.id.v_bg_pink).visibility = View.INVISIBLE
            findViewById<View>(R.id.v_bg_chanel).visibility = View.INVISIBLE
        }
    }

    private fun updateTheme(skin: Skin) {
        var skinName = skin.value
        check(skinName)
        // The default theme is applied by removing any skin rather than changing to a named one.
        if (skin == Skin.DEFAULT) {
            SkinManager.getInstance().removeAnySkin()
        } else {
            SkinManager.getInstance().changeSkin(skin.value)
        }
        // Reapplied after the skin change so the status bar follows the new theme.
        setStatusBarColor()
        "切换成功".showToast()
        SdApplication.context.updateGeneralWidget()
    }

}
