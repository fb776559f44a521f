/*
 * Sets up the shared trade entry screen in add mode. It shows the template chooser and add
 * buttons, hides the edit-only views, and copies an optional template id from the launching Intent
 * into the view model. Location is fetched only when both location permissions are already
 * granted. Confirm and continue both reject non-positive amounts and then call insertDetail. On
 * success both post DetailInsertEvent and refresh the widget, but confirm also stores the last
 * channel and closes, while continue resets the input for another entry.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.databinding.ActivityTradeBaseBinding
import com.taldevan.smalldata.event.DetailInsertEvent
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.startActivityI
import com.taldevan.smalldata.utils.updateGeneralWidget
import com.taldevan.smalldata.viewmodel.TradeAddViewModel
import org.greenrobot.eventbus.EventBus

class TradeAddActivity : BaseTradeActivity<TradeAddViewModel>() {
    companion object {
        /**
         * Intent extra key that processLogic reads; launchers put the template id under it.
         */
        const val PK_TEMPLATE_ID = "templateId"
    }
    private val TAG = "TradeAddActivity"

    /**
     * All three are stamped when the activity is constructed; time1 stays as the baseline while
     * onCreate and onResume overwrite time2 and time3, so the logs give construction-to-create and
     * create-to-resume delays.
     */
    var time1 = System.currentTimeMillis()
    var time2 = System.currentTimeMillis()
    var time3 = System.currentTimeMillis()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        time2 = System.currentTimeMillis()
        Log.d(TAG, "onCreate() INIT -> CREATE called 耗时：${time2 - time1}")
    }

    override fun onResume() {
        super.onResume()
        time3 = System.currentTimeMillis()
        Log.d(TAG, "onResume() CREATE -> RESUME called 耗时：${time3 - time2}")
        Log.d(TAG, "onResume() INIT -> RESUME called 耗时：${time3 - time1}")
    }

    override fun createViewModel(): TradeAddViewModel {
        return ViewModelProvider(this)[TradeAddViewModel::class.java]
    }

    override fun processLogic() {
        super.processLogic()
        // 读取传递过来的templateId
        viewModel.templateId = intent.getStringExtra(PK_TEMPLATE_ID)
    }

    override fun initView() {
        super.initView()
        showAddView()
        hideEditView()
        // Only checks the permissions and never requests them, so without both grants no location
        // is fetched here.
        if (XXPermissions.isGrantedPermissions(this, arrayListOf<IPermission>(
                PermissionLists.getAccessFineLocationPermission(),
                PermissionLists.getAccessCoarseLocationPermission()
            )
        )) {
            fetchLocation(false)
        }
        viewDataBinding.tvChoiceTemplate.setOnClickListener {
            val i = Intent(this, TemplateListActivity::class.java)
            i.putExtra("isManagement", false)
            startActivity(i)
        }
        viewDataBinding.tvSaveTemplate.setOnClickListener {
            // A null result ends the click silently, with no toast.
            val inputData = viewModel.inputToTemplate() ?: return@setOnClickListener
            // The check is <= 0, so both zero and negative amounts show the toast and stop here.
            if (inputData.amount <= 0) {
                showToast("请输入正确金额")
                return@setOnClickListener
            }
            startActivityI(this, TemplateDetailActivity::class.java) {
                putExtra("templateData", inputData)
            }
        }
        viewDataBinding.tvConfirm.setOnClickListener {
            val inputTrade = viewModel.inputTrade
            if (inputTrade.amount <= 0) {
                showToast("请输入正确金额")
                return@setOnClickListener
            }
            viewModel.insertDetail(inputTrade) { result ->
                if (result) {
                    // 在 finish 前先保存渠道信息
                    SharedPreferencesHelper.getInstance().putLastChannel(inputTrade.transactionChannel?.id)
                    EventBus.getDefault().post(DetailInsertEvent())
                    updateGeneralWidget(SdApplication.context)
                    finish()
                } else {
                    showToast("添加失败")
                }
            }
        }
        // Uses the same amount check and insert as confirm, but the activity stays open for the
        // next entry.
        viewDataBinding.tvContinue.setOnClickListener {
            val inputTrade = viewModel.inputTrade
            if (inputTrade.amount <= 0) {
                showToast("请输入正确金额")
                return@setOnClickListener
            }
            viewModel.insertDetail(inputTrade) { result ->
                if (result) {
                    // 注意：这里不保存渠道信息
                    EventBus.getDefault().post(DetailInsertEvent())
                    updateGeneralWidget(SdApplication.context)
                    resetInput()
                } else {
                    showToast("添加失败")
                }
            }
        }
    }

    /**
     * Called from initView before hideEditView, so the screen starts in add mode.
     */
    private fun showAddView() {
        show(viewDataBinding.tvChoiceTemplate)
        show(viewDataBinding.llButtonAdd)
    }

    private fun hideEditView() {
        show(viewDataBinding.tvUpdate, false)
        show(viewDataBinding.llTemplateName, false)
    }
}
