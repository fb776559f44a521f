/*
 * Shows the static activity_wifi_help layout. initView and initData are empty, so this screen has
 * no behaviour.
 */
package com.taldevan.smalldata.activity

import com.taldevan.smalldata.R
import com.taldevan.smalldata.viewmodel.BaseViewModel

class WifiHelpActivity : BaseActivity<BaseViewModel>() {

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initContainerView(): Int {
        return R.layout.activity_wifi_help
    }
}
