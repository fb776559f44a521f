/*
 * Lets the user choose an alarm level from a list. The view model supplies the levels and the
 * selected position through LiveData, and the adapter renders them with one checked row. Each tap
 * moves the check and passes the newly checked item back to the view model through setAlarm.
 */
package com.taldevan.smalldata.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.ItemAlarmAdapter
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.databinding.ActivitySettingAlarmBinding
import com.taldevan.smalldata.viewmodel.SettingAlarmViewModel

class SettingAlarmActivity : BaseBindingActivity<ActivitySettingAlarmBinding, SettingAlarmViewModel>() {

    val TAG = "AlarmAddBillActivity"

    private var itemAlarmAdapter = ItemAlarmAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_alarm
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_alert).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_alert).adapter = itemAlarmAdapter
        itemAlarmAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_alert))

        // The check is moved first, so getCheckedData returns the tapped item rather than the
        // previous selection.
        itemAlarmAdapter.setOnItemClickListener { _, _, position ->
            itemAlarmAdapter.setViewChecked(position)
            viewModel.setAlarm(this, itemAlarmAdapter.getCheckedData())
        }
    }

    override fun initData() {

    }

    override fun processLogic() {
    }

    override fun observerData() {
        viewModel.apply {
            // Both observers are tied to this activity's lifecycle. The position and the list are
            // pushed to the adapter independently, each as its own update arrives.
            alarmLevelPos.observe(this@SettingAlarmActivity, Observer {
                itemAlarmAdapter.setCheckPosition(it)
            })
            alarmLevelList.observe(this@SettingAlarmActivity, Observer {
                itemAlarmAdapter.setNewData(it)
            })
        }
    }
}
