/*
 * Screen that only supplies the activity_new_version layout to BaseActivity and leaves its view
 * and data hooks empty.
 */
package com.taldevan.smalldata.activity

import com.taldevan.smalldata.R
import com.taldevan.smalldata.viewmodel.BaseViewModel

class NewVersionActivity : BaseActivity<BaseViewModel>() {

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initContainerView(): Int {
        return R.layout.activity_new_version
    }
}
