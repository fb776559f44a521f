/*
 * Older alert screen that stores the chosen alert level and switches the push topic subscription
 * to match it. initView restores the saved level onto the radio group before it attaches the
 * change listener. initData starts a background HMS token request. If that request fails with a
 * message containing HMS_ERROR_NEED_UPDATE, the error text is shown on the UI thread.
 */
package com.taldevan.smalldata.activity

import android.view.View
import com.huawei.hms.aaid.HmsInstanceId
import com.taldevan.smalldata.HUAWEI_APP_ID
import com.taldevan.smalldata.R
import com.taldevan.smalldata.hwpush.SubscribeTopic
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.activity_account_alert.*

@Deprecated("see AccountAlarmActivity")
class AccountAlertActivity : BaseActivity<BaseViewModel>() {

    val TAG = "AccountAlertActivity"
    val HMS_ERROR_NEED_UPDATE = "907135003"

    override fun initContainerView(): Int {
        return R.layout.activity_account_alert
    }

    override fun initView() {

        // A saved value that matches none of the three topic uids leaves every radio button
        // unchecked.
        val defAlert = SharedPreferencesHelper.getInstance().getAlertLevel()

        if (defAlert == SubscribeTopic.ALERT_LEVEL_NULL.uid) {
            rb_alert_null.isChecked = true
        } else if (defAlert == SubscribeTopic.ALERT_LEVEL_NORMAL.uid) {
            rb_alert_normal.isChecked = true
        } else if (defAlert == SubscribeTopic.ALERT_LEVEL_STRONG.uid) {
            rb_alert_strong.isChecked = true
        }

        // The listener is attached after the restore above, so restoring the saved level does not
        // re-run the unsubscribe and subscribe calls.
        rg_alert.setOnCheckedChangeListener { group, checkedId ->
            SubscribeTopic.unsubscribeAllAlert()
            when (checkedId) {
                R.id.rb_alert_null ->{
                    SharedPreferencesHelper.getInstance().putAlertLevel(SubscribeTopic.ALERT_LEVEL_NULL.uid)
                    SubscribeTopic.subscribeTopic(SubscribeTopic.ALERT_LEVEL_NULL)
                }
                R.id.rb_alert_normal ->{
                    SharedPreferencesHelper.getInstance().putAlertLevel(SubscribeTopic.ALERT_LEVEL_NORMAL.uid)
                    SubscribeTopic.subscribeTopic(SubscribeTopic.ALERT_LEVEL_NORMAL)
                }
                R.id.rb_alert_strong ->{
                    SharedPreferencesHelper.getInstance().putAlertLevel(SubscribeTopic.ALERT_LEVEL_STRONG.uid)
                    SubscribeTopic.subscribeTopic(SubscribeTopic.ALERT_LEVEL_STRONG)
                }
            }
        }

        tv_error.text = resources.getString(R.string.hms_error_907135003)
    }

    override fun initData() {
        getToken()
    }

    private fun getToken() {
        // getToken blocks, so it runs on its own thread rather than on the main thread.
        val getTokenThread = object :Thread(){
            override fun run() {
                try {
                    val token = HmsInstanceId.getInstance(applicationContext).getToken(HUAWEI_APP_ID, "HCM")
                    logi(TAG, "getToken:" + token)
                } catch (e: Exception) {
                    logi(TAG, "message = " + e.message)
                    // Views may only be changed on the main thread, so the code switches back to
                    // it before showing tv_error.
                    runOnUiThread {
                        if (e.message!= null && e.message!!.contains(HMS_ERROR_NEED_UPDATE)){
                            tv_error.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        getTokenThread.start()
    }
}
