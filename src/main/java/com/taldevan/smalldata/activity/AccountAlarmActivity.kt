/*
 * Lists alarm levels and lets the user choose one. The list and the chosen position reach the
 * adapter only through the two LiveData streams observed in observerData. A row tap marks that row
 * and passes the checked item, with this activity, to AccountAlarmViewModel.setAlarm.
 */
package com.taldevan.smalldata.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.adapter.ItemAlarmAdapter
import com.taldevan.smalldata.databinding.ActivityAccountAlarmBinding
import com.taldevan.smalldata.viewmodel.AccountAlarmViewModel
import kotlinx.android.synthetic.main.activity_account_alarm.*

class AccountAlarmActivity : BaseBindingActivity<ActivityAccountAlarmBinding, AccountAlarmViewModel>() {

    val TAG = "AccountAlarmActivity"

    private var itemAlarmAdapter: ItemAlarmAdapter = ItemAlarmAdapter()
    override fun getLayoutId(): Int {
        return R.layout.activity_account_alarm
    }

    override fun initView() {

        rv_alert.setLayoutManager(LinearLayoutManager(this))
        rv_alert.adapter = itemAlarmAdapter
        itemAlarmAdapter.bindToRecyclerView(rv_alert)
        itemAlarmAdapter.setOnItemClickListener { _, _, position ->
            itemAlarmAdapter.setViewChecked(position)
            // setViewChecked runs first, so getCheckedData is read after the tapped row has been
            // marked.
            viewModel.setAlarm(this@AccountAlarmActivity, itemAlarmAdapter.getCheckedData())
        }

    }

    /**
     * 订阅数据发生改变时，界面进行重画
     */
    override fun observerData() {
        // Position and list arrive as separate LiveData updates, so the adapter can receive a
        // check position before it has any rows.
        viewModel.alarmLevelPos.observe(this, Observer {
            itemAlarmAdapter.setCheckPosition(it)
        })
        viewModel.alarmLevelList.observe(this, Observer {
            itemAlarmAdapter.setNewData(it)
        })
    }

    override fun initData() {

    }

    override fun processLogic() {
    }
}
