/*
 * Shows one transaction record by id, with edit, delete, share and map actions. initData reads the
 * id from the launching intent, observes the view model's sdTransactionDetail LiveData and then
 * starts the query. Each non-null value is drawn by setData, and a null value hides edit and
 * delete. EventBus registration in initView and removal in onDestroy bracket the two subscribers.
 * An update for the same id re-runs the query so the observer redraws, and a delete event closes
 * the screen. Share packs the record and on-screen values as JSON for ShareActivity.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.beanjava.DetailData
import com.taldevan.smalldata.event.DetailDeleteEvent
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.AddressUtils
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.getDrawableFromUri
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.timeToString
import com.taldevan.smalldata.viewmodel.TransactionViewModel
import com.taldevan.smalldata.widget.CustomDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TransactionDetailActivity : BaseActivity<TransactionViewModel>() {

    val TAG = "TransactionDetailActivity"

    /**
     * Filled from the intent extra in initData. It is passed to UpdateNoteActivity and compared
     * with update events, so it must hold the id of the record on screen.
     */
    var transactionId: String? = ""

    @Deprecated("以前做删除使用，现改为更新")
    var transactionPk: Long? = null

    /**
     * Created in initView and cleared in onDestroy; every use goes through a null check.
     */
    private var addressUtils: AddressUtils? = null

    /**
     * Built once in initView. Both of its buttons go to the single click listener attached to it.
     */
    lateinit var deleateDialog: CustomDialog

    override fun initContainerView(): Int {
        return R.layout.activity_transsaction_detail
    }

    override fun initView() {
        addressUtils = AddressUtils.createInstance(this)
        setViewListener()
        // Paired with unregister in onDestroy; without that pairing the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);
        deleateDialog =
            CustomDialog.Builder(this, R.layout.dialog_common).addListenerViewId(R.id.tv_cancel)
                .addListenerViewId(R.id.tv_confirm).setOutsideCancel(true)
                .setStyle(R.style.DialogBackgroundTransparent)
                .setItemClickListener(object : CustomDialog.OnItemClickListener {
                    override fun onItemClick(customDialog: CustomDialog, view: View) {
                        when (view.id) {
                            R.id.tv_cancel -> {
                                customDialog.dismiss()
                            }
                            R.id.tv_confirm -> {
                                // Confirm deletes the record currently held in the LiveData. The
                                // dialog is not dismissed here; the screen closes only when
                                // onDetailDelete receives a DetailDeleteEvent.
                                if (viewModel.sdTransactionDetail.value != null) {
                                    viewModel.deleteDetail(viewModel.sdTransactionDetail.value!!)
                                } else {
                                    showToast("数据错误，请刷新后重试")
                                }
                            }
                        }
                    }
                })
                .build()
    }

    private fun setViewListener() {
        findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            val intent = Intent(this, UpdateNoteActivity::class.java)
            intent.putExtra("transactionId", transactionId)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            deleateDialog.show()
        }
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            val intent = Intent(this, ShareActivity::class.java)

            val sdTransactionDetail = viewModel.sdTransactionDetail.value
            // Before the query delivers a record there is nothing to share, so the action stops
            // after the toast.
            if (sdTransactionDetail == null) {
                showToast("没有分享数据呢~")
                return@setOnClickListener
            }
            // Mixes record fields with the counterpart text and amount colour read from the views,
            // so the share matches what setData last drew.
            val detailData = DetailData(
                sdTransactionDetail!!.noteTime,
                sdTransactionDetail!!.classificationType.name,
                sdTransactionDetail!!.inOut,
                findViewById<TextView>(R.id.tv_otherwise).text.toString(),
                findViewById<TextView>(R.id.tv_amount).currentTextColor,
                sdTransactionDetail!!.transactionAmount,
                sdTransactionDetail!!.desc
            )
            // fastjson serializes the bean. The extra is added only when that string is non-empty,
            // but ShareActivity is started either way.
            val shareType = JSONObject.toJSONString(detailData)
            if (!TextUtils.isEmpty(shareType)) {
                intent.putExtra(ShareActivity.SHARE_TYPE_DETAIL, shareType)
            }

            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_address).setOnClickListener {
            startMap()
        }
        findViewById<ImageView>(R.id.img_map).setOnClickListener {
            startMap()
        }
    }

    private fun startMap() {
        // Does nothing until the LiveData holds a record. The map opens at the record's stored
        // latitude and longitude.
        viewModel.sdTransactionDetail.value?.let {
            val otherwise = if (0 == it.inOut) {
                it.transactionUserTo
            } else {
                it.transactionUserFrom
            }
            AddressUtils.startMap(this, it.latitude, it.longitude)
        }
    }

    override fun initData() {
        transactionId = intent.getStringExtra("transactionId")
        // Without an id, the method returns before observing or querying, so the screen keeps its
        // layout defaults.
        if (TextUtils.isEmpty(transactionId)) {
            showToast("数据错误，请刷新后重试")
            return
        }
        viewModel.sdTransactionDetail.observe(this, Observer {
            // A null result hides edit and delete so neither acts on a missing record. setData
            // makes them visible again on the next non-null value.
            if (it == null) {
                showToast("数据错误，请刷新后重试")
                findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
                return@Observer
            }
            transactionPk = it.id
            setData(it)
        })
        // The query runs after the observer is attached, so its result reaches the observer.
        viewModel.queryDetail(transactionId!!)
    }

    fun setData(detail: SdTransactionDetail) {
        if (findViewById<TextView>(R.id.tv_edit).visibility != View.VISIBLE) {
            findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
        }
        if (findViewById<TextView>(R.id.tv_delete).visibility != View.VISIBLE) {
            findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_class).text =
            detail.classification?.name
        findViewById<TextView>(R.id.tv_type).text =
            detail.classificationType?.name
        //收支类型（0：支出；其他：收入）
        val otherwise: String = if (0 == detail.inOut) {
            // Example: inOut 0 with amount 12.5 shows "-" plus formatDouble(12.5) in the outgoing
            // colour, and the counterpart comes from transactionUserTo. Any other inOut uses "+",
            // the incoming colour and transactionUserFrom.
            findViewById<TextView>(R.id.tv_amount).setTextColor(SdApplication.colorOut!!)
            findViewById<TextView>(R.id.tv_amount).text =
                "-" + formatDouble(detail.transactionAmount)
            findViewById<TextView>(R.id.tv_inout).text = "支出"
            detail.transactionUserTo
        } else {
            findViewById<TextView>(R.id.tv_amount).setTextColor(SdApplication.colorIn!!)
            findViewById<TextView>(R.id.tv_amount).text =
                "+" + formatDouble(detail.transactionAmount)
            findViewById<TextView>(R.id.tv_inout).text = "收入"
            detail.transactionUserFrom
        }

        // The icon is replaced only when a channel exists. Its stored icon value goes through
        // addUriHead before getDrawableFromUri, and the drawable is asserted non-null.
        detail.transactionChannel?.let {
            findViewById<ImageView>(R.id.img_channel).setImageDrawable(
                getDrawableFromUri(
                    this,
                    addUriHead(it.icon)
                )!!
            )
        }
        findViewById<TextView>(R.id.tv_pay_channel).text =
            detail.transactionChannel?.name

        // The pattern gives year, month and day with Chinese unit marks, then the weekday name and
        // 24-hour time.
        findViewById<TextView>(R.id.tv_time).text = timeToString(
            detail.transactionTime,
            "yyyy年MM月dd日 EEE HH:mm"
        )
        findViewById<TextView>(R.id.tv_otherwise).text =
            otherwise
        // The place name arrives through the lambda, which writes it into tv_address. When
        // addressUtils is null, the address text is left unchanged.
        addressUtils?.getFeatureName(
                detail.latitude,
                detail.longitude
            ) { findViewById<TextView>(R.id.tv_address).text = it }
        //备注
        findViewById<TextView>(R.id.tv_desc).text =
            detail.desc
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors createInstance in initView.
        if (addressUtils != null) {
            addressUtils!!.clear()
        }
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onDetailUpdate(detailUpdateEvent: DetailUpdateEvent) {
        // Re-querying updates the LiveData, and the observer then redraws the screen through
        // setData. Only an update of the transaction shown here is taken.
        if (detailUpdateEvent.transactionId == transactionId) {
            viewModel.queryDetail(detailUpdateEvent.transactionId!!)
        }
    }

    @Subscribe
    fun onDetailDelete(detailDeleteEvent: DetailDeleteEvent) {
        // Any DetailDeleteEvent closes the screen. Unlike onDetailUpdate, it compares no
        // transaction id.
        showToast("删除成功")
        finish()
    }
}
