/*
 * A statements screen where tapping the income chart row opens SuperIncomeActivity and shows a
 * toast with a fixed label. initView only wires up that listener, and initData does nothing.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.activity_super_statements.*

class SuperStatementsActivity : BaseActivity<BaseViewModel>() {

    override fun initContainerView(): Int {
        return R.layout.activity_super_statements
    }

    override fun initData() {
    }

    override fun initView() {
        initViewListener()
    }

    private fun initViewListener() {

        ll_chart_income.setOnClickListener {
            startActivity(Intent(this, SuperIncomeActivity::class.java))
            showToast("折线图")
        }

    }
}
