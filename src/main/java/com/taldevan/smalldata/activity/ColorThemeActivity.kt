/*
 * Lets the user pick a colour skin, a green or red setting stored as greenOut, and a classical or
 * card bill layout, saving each choice as soon as it is tapped. initView first restores all three
 * choices from storage and then wires the listeners. Skin taps go through updateTheme, which
 * highlights the tapped swatch via check, applies or removes the skin with SkinManager, then
 * refreshes the status bar. The bill layout and the green/red flag are stored through
 * SharedPreferencesHelper.
 */
package com.taldevan.smalldata.activity

import android.text.TextUtils
import android.view.View
import com.zhy.changeskin.Skin
import com.zhy.changeskin.SkinManager
import com.zhy.changeskin.utils.PrefUtils
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.AdapterFactory
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.setStatusBarColor
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.activity_color_theme_new.*

class ColorThemeActivity : BaseActivity<BaseViewModel>() {

    override fun initView() {
        val currSkin = PrefUtils(this).getSuffix()
        check(currSkin)
        // The radio buttons are set before the group's listener is attached below, so restoring
        // them does not write the value back.
        val greenOut = SharedPreferencesHelper.getInstance().getGreenOut()
        if (greenOut) {
            rb_green.isChecked = true
            rb_red.isChecked = false
        } else {
            rb_green.isChecked = false
            rb_red.isChecked = true
        }
        val billType = SharedPreferencesHelper.getInstance().getBillType()
        // An empty stored bill type counts as classical; a value equal to neither constant leaves
        // both highlights hidden.
        v_bg_classical.show(TextUtils.isEmpty(billType) || AdapterFactory.BILL_TYPE_CLASSICAL == billType)
        v_bg_card.show(AdapterFactory.BILL_TYPE_CARD == billType)
        // Checking rb_green stores true and checking rb_red stores false.
        rg_inout.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_green -> SharedPreferencesHelper.getInstance().putGreenOut(true)
                R.id.rb_red -> SharedPreferencesHelper.getInstance().putGreenOut(false)
            }
        }

        v_default.setOnClickListener {
            updateTheme(Skin.DEFAULT)
        }
        v_pink.setOnClickListener {
            updateTheme(Skin.PINK)
        }
        v_purple.setOnClickListener {
            updateTheme(Skin.PURPLE)
        }
        v_tiffany.setOnClickListener {
            updateTheme(Skin.TIFFANY)
        }
        v_chanel.setOnClickListener {
            updateTheme(Skin.CHANEL)
        }
        // Each layout tap moves the highlight and persists the matching AdapterFactory constant
        // immediately.
        cl_classical.setOnClickListener {
            v_bg_classical.show()
            v_bg_card.show(false)
            SharedPreferencesHelper.getInstance().putBillType(AdapterFactory.BILL_TYPE_CLASSICAL)
        }
        cl_card.setOnClickListener {
            v_bg_classical.show(false)
            v_bg_card.show()
            SharedPreferencesHelper.getInstance().putBillType(AdapterFactory.BILL_TYPE_CARD)
        }
    }

    override fun initContainerView() = R.layout.activity_color_theme_new

    override fun initData() {
    }

    // Makes exactly one swatch highlight visible for the given skin suffix. A suffix that matches
    // no listed Skin value falls back to the default highlight, the same result as Skin.DEFAULT.
    // INVISIBLE keeps each highlight's space in the layout.
    private fun check(skin: String) {
        if (skin == Skin.DEFAULT.value) {
            v_bg_default.visibility = View.VISIBLE
            v_bg_tiffany.visibility = View.INVISIBLE
            v_bg_pink.visibility = View.INVISIBLE
            v_bg_purple.visibility = View.INVISIBLE
            v_bg_chanel.visibility = View.INVISIBLE
        } else if (skin == Skin.CHANEL.value) {
            v_bg_default.visibility = View.INVISIBLE
            v_bg_tiffany.visibility = View.INVISIBLE
            v_bg_pink.visibility = View.INVISIBLE
            v_bg_purple.visibility = View.INVISIBLE
            v_bg_chanel.visibility = View.VISIBLE
        } else if (skin == Skin.TIFFANY.value) {
            v_bg_default.visibility = View.INVISIBLE
            v_bg_tiffany.visibility = View.VISIBLE
            v_bg_pink.visibility = View.INVISIBLE
            v_bg_purple.visibility = View.INVISIBLE
            v_bg_chanel.visibility = View.INVISIBLE
        } else if (skin == Skin.PINK.value) {
            v_bg_default.visibility = View.INVISIBLE
            v_bg_tiffany.visibility = View.INVISIBLE
            v_bg_pink.visibility = View.VISIBLE
            v_bg_purple.visibility = View.INVISIBLE
            v_bg_chanel.visibility = View.INVISIBLE
        } else if (skin == Skin.PURPLE.value) {
            v_bg_default.visibility = View.INVISIBLE
            v_bg_tiffany.visibility = View.INVISIBLE
            v_bg_pink.visibility = View.INVISIBLE
            v_bg_purple.visibility = View.VISIBLE
            v_bg_chanel.visibility = View.INVISIBLE
        } else {
            v_bg_default.visibility = View.VISIBLE
            v_bg_tiffany.visibility = View.INVISIBLE
            v_bg_pink.visibility = View.INVISIBLE
            v_bg_purple.visibility = View.INVISIBLE
            v_bg_chanel.visibility = View.INVISIBLE
        }
    }

    // DEFAULT is applied by removing any skin rather than switching to one; every other Skin is
    // switched to by its value. The status bar colour is set only after the skin change.
    private fun updateTheme(skin: Skin) {
        check(skin.value)
        if (skin == Skin.DEFAULT) {
            SkinManager.getInstance().removeAnySkin()
        } else {
            SkinManager.getInstance().changeSkin(skin.value)
        }
        setStatusBarColor(this)
        showToast("切换成功")
    }


}
