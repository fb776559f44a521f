/*
 * Runs the bill edit screen on top of the shared trade form in BaseTradeActivity. processLogic
 * takes the trade id from the launching intent, passes it to the view model's createDefaultTrade,
 * hides the add-only controls and shows the update button. Tapping update checks the amount, then
 * calls viewModel.update. On success it posts a DetailUpdateEvent, refreshes the widget and closes
 * the screen. The companion's extension and static functions are the ways to open this screen, and
 * each of them routes to the Activity form that takes a tradeId.
 */
package com.taldevan.smalldata.activity

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.databinding.ActivityTradeBaseBinding
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.startActivityI
import com.taldevan.smalldata.utils.updateGeneralWidget
import com.taldevan.smalldata.viewmodel.TradeEditViewModel
import com.taldevan.smalldata.widget.ConfirmDialog
import org.greenrobot.eventbus.EventBus

/**
 * @describe 账单编辑页面
 */
class TradeEditActivity : BaseTradeActivity<TradeEditViewModel>() {

    override fun createViewModel(): TradeEditViewModel {
        return ViewModelProvider(this).get(TradeEditViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        viewDataBinding.tvUpdate.text = getString(R.string.txt_update_bill)
        viewDataBinding.tvUpdate.setOnClickListener {
            // A zero or negative amount stops here with a toast, so no update call is made. For
            // example, an amount of 0 never reaches viewModel.update.
            if (viewModel.inputTrade.amount <= 0) {
                getString(R.string.txt_amount_not_zero).showToast()
                return@setOnClickListener
            }
            // The callback gets a success flag and the trade id. Only on success are other screens
            // notified through the event bus and the widget refreshed. On failure the screen stays
            // open with the user's input intact.
            viewModel.update(viewModel.inputTrade) { status, id ->
                if (status) {
                    EventBus.getDefault().post(DetailUpdateEvent(id))
                    SdApplication.context.updateGeneralWidget()
                    "更新成功".showToast()
                    finish()
                } else {
                    "更新失败".showToast()
                }
            }
        }
        //还原交易地点
        viewDataBinding.tipsAddress.setOnClickListener {
            // The coordinates come from defaultTradeLive, and either one is null while that
            // LiveData holds no value yet.
            setLocation(viewModel.defaultTradeLive.value?.longitude, viewModel.defaultTradeLive.value?.latitude)
            viewModel.isNeedNoteLocation = false  //还原时,默认本次编辑不需要备注
            ConfirmDialog.showConfirmDialog(this, "已还原交易地点")
        }
    }

    override fun processLogic() {
        super.processLogic()
        val tradeId = intent.getStringExtra(RPK_TRADE_ID)
        // A null or empty id shows a toast and closes the screen. The return matters because
        // finish() does not end this method, and the !! below relies on this check.
        if (TextUtils.isEmpty(tradeId)) {
            getString(R.string.txt_data_error).showToast()
            finish()
            return
        }
        viewModel.createDefaultTrade(tradeId!!)
        // Template selection, the add buttons and the template name are hidden because they only
        // apply when creating a bill.
        hideAddView()
        showEditView()
    }

    private fun hideAddView() {
        viewDataBinding.tvChoiceTemplate.show(false)
        viewDataBinding.llButtonAdd.show(false)

        viewDataBinding.llTemplateName.show(false)

    }

    private fun showEditView() {
        viewDataBinding.tvUpdate.show()
    }

    companion object {
        private const val RPK_TRADE_ID = "RPK_TRADE_ID"

        /**
         * If the fragment is not attached, activity is null and the call does nothing.
         */
        fun Fragment.startTradeEdit(tradeId: String?) {
            activity?.startTradeEdit(tradeId)
        }

        fun Fragment.startTradeEdit(detail: SdTransactionDetail) {
            activity?.startTradeEdit(detail)
        }

        fun Activity.startTradeEdit(tradeId: String?) {
            // An empty id gets a toast and no launch, so the screen is only started with an id in
            // its extras.
            if (TextUtils.isEmpty(tradeId)) {
                resources.getString(R.string.txt_data_error).showToast()
                return
            }
            startActivityI(TradeEditActivity::class.java) {
                this.putExtra(RPK_TRADE_ID, tradeId)
            }
        }

        fun Activity.startTradeEdit(detail: SdTransactionDetail) {
            // A null transactionId ends up at the empty-id toast above.
            startTradeEdit(detail.transactionId)
        }

        /** Static forms `TradeEditActivity.startTradeEdit(activity, …)` used by the list screens. */
        @JvmName("startTradeEditOf")
        fun startTradeEdit(activity: Activity, tradeId: String?) = activity.startTradeEdit(tradeId)
        @JvmName("startTradeEditOf")
        fun startTradeEdit(activity: Activity, detail: SdTransactionDetail) = activity.startTradeEdit(detail)
    }
}
