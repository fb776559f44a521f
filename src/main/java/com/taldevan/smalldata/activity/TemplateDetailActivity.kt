/*
 * Shows one transaction template in one of two modes, chosen from the launching intent. With an
 * id, it loads an existing template through the view model and shows it read-only with edit and
 * delete buttons. Otherwise it shows a template bean passed in, which the user can name and save.
 * Both modes fill the same views through two updateInfo overloads, one per source type, and each
 * asks the view model for the bill book name. The activity stays registered with the default
 * EventBus while it lives, so update events refill the views and a delete event closes the screen.
 */
package com.taldevan.smalldata.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.bean.TemplateBean
import com.taldevan.smalldata.event.TemplateDeleteEvent
import com.taldevan.smalldata.event.TemplateUpdateEvent
import com.taldevan.smalldata.greendao.SdTransactionTemplate
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.startActivityI
import com.taldevan.smalldata.viewmodel.TemplateViewModel
import com.taldevan.smalldata.widget.CustomDialog

import kotlinx.android.synthetic.main.activity_template_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TemplateDetailActivity : BaseActivity<TemplateViewModel>() {

    companion object {
        const val PK_TEMPLATE_ID = "templateId"
        const val PK_TEMPLATE_DATA = "templateData"
    }
    /**
     * Set only in the id mode, from the loaded template's id; the dialog's confirm button will not
     * delete while this is null, as before the query callback runs or when no template was found.
     */
    private var templatePk: Long? = null
    private lateinit var deleteDialog: CustomDialog
    /**
     * Read from the intent in both modes but used only by the save path, where saveTemplate stores
     * it under the typed name.
     */
    private var templateBean:TemplateBean? = null
    /**
     * Filled from the intent's id as a side effect of the mode check; the edit button forwards it
     * and shows an error toast when it is empty, as in save mode.
     */
    var templateId:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy: without registering, the @Subscribe methods get no
        // events, and without unregistering the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }
    override fun initView() {
        templateBean = intent?.getParcelableExtra(PK_TEMPLATE_DATA)
        // With a template id an existing template is shown read-only; otherwise the passed bean is offered for saving
        if (!TextUtils.isEmpty(intent?.getStringExtra(PK_TEMPLATE_ID).also { templateId = it })) {
            viewModel.queryTemplate(templateId!!){
                templatePk = it?.id
                tips_template.text = "模板详情"
                et_template_name.isEnabled = false
                tv_confirm.visibility = View.GONE
                cl_button.visibility = View.VISIBLE
                updateInfo(it)
            }
        }else{
            // With neither an id nor a bean, initView returns after the toast, before the dialog
            // is built and before setViewListener, so no button gets a listener.
            if (templateBean == null) {
                showToast("哎呀~数据有点问题")
                return
            }
            tips_template.text = "保存模板"
            et_template_name.isEnabled = true
            tv_confirm.visibility = View.VISIBLE
            cl_button.visibility = View.GONE
            updateInfo(templateBean)
        }
        // Confirming only asks the view model to delete and leaves the dialog open; closing the
        // screen is left to onDetailDelete.
        deleteDialog = CustomDialog.Builder(this, R.layout.dialog_common)
            .addListenerViewId(R.id.tv_cancel)
            .addListenerViewId(R.id.tv_confirm)
            .setOutsideCancel(true)
            .setStyle(R.style.DialogBackgroundTransparent)
            .setItemClickListener { dialog, view ->
                when (view.id) {
                    R.id.tv_cancel -> {
                        dialog.dismiss()
                    }
                    R.id.tv_confirm -> {
                        if (templatePk != null) {
                            viewModel.deleteTemplate(templatePk!!)
                        }else{
                            showToast("数据错误，请刷新后重试")
                        }
                    }
                }
            }
            .build()
        setViewListener()
    }



    private fun updateInfo(templateBean: TemplateBean?) {
        tv_amount.text = templateBean?.amount?.toString()
        tv_class.text = "${templateBean?.classificationName} > ${templateBean?.classificationTypeName}"
        // inOut 0 counts as expense, showing the receiving user and the out colour; any other
        // value, and a null bean, falls to the income branch.
        if (templateBean?.inOut == 0) {
            tv_inout.text = "支出"
            tv_otherwise.text = templateBean.transactionUserTo
            tv_amount.setTextColor(SdApplication.colorOut!!)
        } else {
            tv_inout.text = "收入"
            tv_otherwise.text = templateBean?.transactionUserFrom
            tv_amount.setTextColor(SdApplication.colorIn!!)
        }
        tv_pay_channel.text = templateBean?.transactionChannelName
        viewModel.queryBillBook(templateBean?.billBookId) {
            tv_bill_book.text = it?.name ?: ""
        }
        tv_desc.text = templateBean?.desc
    }

    /**
     * Same layout as the bean overload, but read from the template's related entities, and it also
     * fills the name field that the save mode leaves for the user.
     */
    private fun updateInfo(template: SdTransactionTemplate?) {
        et_template_name.setText(template?.templateName)
        tv_amount.text = template?.transactionAmount?.toString()
        tv_class.text = "${template?.classification?.name} > ${template?.classificationType?.name}"
        if (template?.inOut == 0) {
            tv_inout.text = "支出"
            tv_otherwise.text = template.transactionUserTo
            tv_amount.setTextColor(SdApplication.colorOut!!)
        } else {
            tv_inout.text = "收入"
            tv_otherwise.text = template?.transactionUserFrom
            tv_amount.setTextColor(SdApplication.colorIn!!)
        }
        tv_pay_channel.text = template?.transactionChannel?.name
        viewModel.queryBillBook(template?.billBookId) {
            tv_bill_book.text = it?.name ?: ""
        }
        tv_desc.text = template?.desc
    }

    override fun initData() {

    }

    override fun initContainerView(): Int {
        return R.layout.activity_template_detail
    }
    private fun setViewListener() {
        tv_confirm.setOnClickListener {
            val name = et_template_name.text?.toString()
            if (TextUtils.isEmpty(name)) {
                showToast(getString(R.string.txt_template_name_not_null))
                return@setOnClickListener
            }
            // name is not null here because isEmpty rejected null; only a positive result from
            // saveTemplate shows the toast and closes the screen.
            if (viewModel.saveTemplate(name!!,templateBean) >0) {
                showToast("保存成功")
                finish()
            }
        }
        tv_edit.setOnClickListener {
            if (TextUtils.isEmpty(templateId)) {
                showToast("数据错误无法编辑")
                return@setOnClickListener
            }
          startActivityI(this, TemplateEditActivity::class.java) {
              putExtra(PK_TEMPLATE_ID,templateId)
          }
        }
        tv_delete.setOnClickListener {
            deleteDialog.show()
        }
    }
    /**
     * Re-queries by the event's own template id, not this screen's, so any update event refills
     * the views with that template.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTemplateUpdate(template: TemplateUpdateEvent) {
        viewModel.queryTemplate(template.templateId!!) {
            updateInfo(it)
        }
    }
    /**
     * Closes the screen on any delete event, whichever template it names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailDelete(templateDeleteEvent: TemplateDeleteEvent) {
        showToast("删除成功")
        finish()
    }

}
