/*
 * Shows the account channels in a vertical list and lets the user pick one as the default account.
 * initData asks AccountViewModel for the channels and the last selection. A row tap marks that row
 * and stores the chosen channel's id through SharedPreferencesHelper.
 */
package com.taldevan.smalldata.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.recycleviewadapter.IconTextChannelAdapter
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.viewmodel.AccountViewModel
import kotlinx.android.synthetic.main.activity_account.*

class AccountActivity : BaseActivity<AccountViewModel>() {

    // A single adapter instance is used by both the click handler and the refresh callback, so
    // both act on the same list.
    val channelAdapter = IconTextChannelAdapter()

    override fun initContainerView(): Int {
        return R.layout.activity_account
    }

    override fun initView() {

        // 初始化账户列表
        rv_channel.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        rv_channel.adapter = channelAdapter
        channelAdapter!!.bindToRecyclerView(rv_channel)
        channelAdapter!!.setOnItemClickListener { _, _, position ->
            channelAdapter!!.setViewChecked(position)
            val channel = channelAdapter!!.getCheckedData()
            SharedPreferencesHelper.getInstance()
                .putDefaultAccount(channel.id)
        }
    }

    override fun initData() {
        viewModel.refreshChannel { lastSelect, channelList ->
            channelAdapter.setCheckPosition(lastSelect)
            channelAdapter!!.setNewData(channelList)
        }
    }
}
