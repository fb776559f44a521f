/*
 * Shows the payment channels as a vertical list and saves the tapped one as the default channel.
 * initData asks the view model for the channel list and the current position, then hands both to
 * the adapter. initView binds the adapter to the RecyclerView, and each tap marks that row checked
 * and stores its id in shared preferences.
 */
package com.taldevan.smalldata.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.recycleviewadapter.IconTextChannelAdapter
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.viewmodel.SettingPayChannelViewModel
import kotlinx.android.synthetic.main.activity_setting_pay_channel.*

class SettingPayChannelActivity : BaseActivity<SettingPayChannelViewModel>() {


    val channelAdapter: IconTextChannelAdapter = IconTextChannelAdapter()
    override fun initContainerView(): Int {
        return R.layout.activity_setting_pay_channel
    }

    override fun initData() {
        viewModel.refreshChannel { currentPosition, channelList ->
            channelAdapter.setCheckPosition(currentPosition)
            channelAdapter.setNewData(channelList)
        }
    }

    override fun initView() {
        rv_channel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_channel.adapter = channelAdapter
        channelAdapter.bindToRecyclerView(rv_channel)
        channelAdapter.setOnItemClickListener { adapter, view, position ->
            channelAdapter.setViewChecked(position)
            // This is read after setViewChecked(position), so the saved id comes from the row
            // marked in that call.
            val checkedData = channelAdapter.getCheckedData()
            SharedPreferencesHelper.getInstance().putDefaultChannel(
                    checkedData.id)
        }


    }
}
