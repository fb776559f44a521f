/*
 * Turns the inherited trade-entry screen into an editor for an existing template. processLogic
 * reads the template id from the intent and passes it to the view model's createDefaultTemplate,
 * then hides the add-only rows and shows the update button and name row. Tapping update checks the
 * amount and template name, then calls the view model's update. On success it posts a
 * TemplateUpdateEvent for other screens and closes; on failure it stays open.
 */
package com.taldevan.smalldata.activity

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.taldevan.smalldata.R
import com.taldevan.smalldata.event.TemplateUpdateEvent
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.TemplateEditViewModel
import org.greenrobot.eventbus.EventBus

class TemplateEditActivity : BaseTradeActivity<TemplateEditViewModel>() {

    companion object {
        const val RPK_TEMPLATE_ID = "templateId"
    }

    override fun createViewModel(): TemplateEditViewModel {
        return ViewModelProvider(this).get(TemplateEditViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        viewDataBinding.tvUpdate.text = getString(R.string.txt_update_template)
        viewDataBinding.tvUpdate.setOnClickListener {
            // Zero and negative amounts are both rejected. The template-name check below only runs
            // once the amount is positive.
            if (viewModel.inputTrade.amount <= 0.0) {
                showToast(getString(R.string.txt_amount_not_zero))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(viewModel.inputTrade.templateName.get())) {
                showToast(getString(R.string.txt_template_name_not_null))
                return@setOnClickListener
            }
            // The callback gets a success flag and a template id. The event carries that callback
            // id, not the intent extra.
            viewModel.update(viewModel.inputTrade) { success, templateId ->
                if (success) {
                    EventBus.getDefault().post(TemplateUpdateEvent(templateId))
                    showToast("更新成功")
                    finish()
                } else {
                    showToast("更新失败")
                }
            }
        }
    }

    override fun processLogic() {
        super.processLogic()
        val templateId = intent.getStringExtra(RPK_TEMPLATE_ID)
        // A missing or empty extra closes the screen before the view model is used. This is what
        // keeps the !! on the next call from throwing.
        if (TextUtils.isEmpty(templateId)) {
            showToast(getString(R.string.txt_data_error))
            finish()
            return
        }
        viewModel.createDefaultTemplate(templateId!!)
        hideAddView()
        showEditView()
    }

    /**
     * The template chooser, add buttons, time row and address row stay hidden in edit mode.
     */
    private fun hideAddView() {
        viewDataBinding.tvChoiceTemplate.show(false)
        viewDataBinding.llButtonAdd.show(false)

        viewDataBinding.llTime.show(false)
        viewDataBinding.llAddress.show(false)
    }

    private fun showEditView() {
        viewDataBinding.tvUpdate.show()
        viewDataBinding.llTemplateName.show()
    }
}
