/*
 * Shows one stored transaction, looked up by the id passed in the launching Intent, and lets the
 * user edit, delete, share it or open its location on a map. The view model owns the data: this
 * activity hands it the id, observes its detail, bill book and delete-result values, and redraws
 * the screen through setData whenever the detail changes. Deleting goes through a confirm dialog
 * built in initView, and sharing serialises the shown fields to JSON for ShareActivity. An
 * EventBus subscription, registered in processLogic and released in onDestroy, asks the view model
 * to query the detail again when that same transaction is updated elsewhere.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.base.BaseViewBindingActivity
import com.taldevan.smalldata.beanjava.DetailData
import com.taldevan.smalldata.databinding.ActivityTradeDetailBinding
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.AddressUtils
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.getDrawableFromUri
import com.taldevan.smalldata.utils.timeToString
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.startMap
import com.taldevan.smalldata.utils.updateGeneralWidget
import com.taldevan.smalldata.viewmodel.TradeDetailViewModel
import com.taldevan.smalldata.widget.CustomDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TradeDetailActivity : BaseViewBindingActivity<ActivityTradeDetailBinding, TradeDetailViewModel>() {

  companion object {
    const val KEY_TRANSACTION_ID = "transactionId"
  }

  /**
   * Set in processLogic; setData and onDestroy use safe calls, so they do nothing with it while it
   * is unset.
   */
  private var addressUtils: AddressUtils? = null

  /**
   * Built in initView; calling show on it before then would throw, since the property is lateinit.
   */
  private lateinit var deleteDialog: CustomDialog

  override fun getViewBinding(): ActivityTradeDetailBinding {
    return ActivityTradeDetailBinding.inflate(layoutInflater)
  }

  override fun initView() {
    deleteDialog = CustomDialog.Builder(this@TradeDetailActivity, R.layout.dialog_common)
        .addListenerViewId(R.id.tv_cancel)
        .addListenerViewId(R.id.tv_confirm)
        .setOutsideCancel(true)
        .setStyle(R.style.DialogBackgroundTransparent)
        .setItemClickListener(object : CustomDialog.OnItemClickListener {
          override fun onItemClick(dialog: CustomDialog, v: View) {
            when (v.id) {
              R.id.tv_cancel -> dialog.dismiss()
              // The dialog is not dismissed here. On success the deleteResult observer finishes
              // the activity.
              R.id.tv_confirm -> viewModel.delete()
              else -> {
              }
            }
          }
        }).build()
  }

  override fun processLogic() {

    intent.getStringExtra(KEY_TRANSACTION_ID).also {
      // A missing extra becomes an empty id rather than null.
      viewModel.tradeId = it ?: ""
    }

    addressUtils = AddressUtils.getInstance(this)

    setViewListener()

    EventBus.getDefault().register(this)
  }

  override fun observerData() {
    viewModel.apply {
      deleteResult.observe(this@TradeDetailActivity, Observer {
        // True refreshes the widget, shows a toast and closes the page. False only shows an error
        // and leaves the page open.
        if (it) {
          SdApplication.context.updateGeneralWidget()
          showToast("删除成功")
          finish()
        } else showToast("数据错误，请刷新后重试")
      })
      sdTradeDetail.observe(this@TradeDetailActivity, Observer {
        it?.run {
          setData(it)
        } ?: run {
          showToast("数据错误，请刷新后重试")
          // Edit and delete are hidden when there is no record. setData shows them again, so a
          // later successful query brings them back.
          viewBind.tvEdit.visibility = View.GONE
          viewBind.tvDelete.visibility = View.GONE
        }
      })

      sdBillBook.observe(this@TradeDetailActivity, Observer {
        viewBind.tvBillBook.text = it?.name ?: ""
      })
    }
  }

  private fun setViewListener() {
    viewBind.tvEdit.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        // Passes the loaded record when there is one. Otherwise it falls back to the bare id.
        viewModel.sdTradeDetail.value?.apply {
          TradeEditActivity.startTradeEdit(this@TradeDetailActivity, this)
        } ?: run {
          TradeEditActivity.startTradeEdit(this@TradeDetailActivity,
                viewModel.tradeId)
        }
      }
    })
    viewBind.tvDelete.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        deleteDialog.show()
      }
    })
    viewBind.imgShare.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        viewModel.sdTradeDetail.value?.apply {
          val intent = Intent(this@TradeDetailActivity, ShareActivity::class.java)
          // The counterpart text and the amount colour are read from the views setData filled in,
          // so the shared data matches what is on screen.
          val dataJsonStr = JSONObject.toJSONString(DetailData(
                transactionTime,
                classificationType.name,
                inOut,
                findViewById<TextView>(R.id.tv_otherwise).text.toString(),
                findViewById<TextView>(R.id.tv_amount).currentTextColor,
                transactionAmount,
                desc
          ))
          // ShareActivity is started even when this extra is left off.
          if (!TextUtils.isEmpty(dataJsonStr)) {
            intent.putExtra(ShareActivity.SHARE_TYPE_DETAIL, dataJsonStr)
          }
          startActivity(intent)
        } ?: run {
          showToast("没有分享数据呢~")
        }
      }
    })
    viewBind.tvAddress.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        startMap()
      }
    })
    viewBind.imgMap.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        startMap()
      }
    })
  }

  private fun startMap() {
    viewModel.sdTradeDetail.value?.apply {
      // The counterpart is read but not handed to the map
      if (inOut == 0) {
        transactionUserTo
      } else {
        transactionUserFrom
      }
      startMap(this@TradeDetailActivity, latitude, longitude)
    }
  }

  private fun setData(data: SdTransactionDetail) {
    viewBind.tvEdit.show()
    viewBind.tvDelete.show()
    viewBind.tvClassType.text = "${data.classification?.name} - ${data.classificationType?.name}"

    val otherwise: String
    // An inOut of 0 is spending; any other value takes the income branch. For example, an amount
    // of 12.5 with inOut 0 is shown in colorOut as "-" followed by the formatted amount, and the
    // counterpart comes from transactionUserTo.
    if (data.inOut == 0) {
      otherwise = data.transactionUserTo
      viewBind.tvAmount.setTextColor(SdApplication.colorOut!!)
      viewBind.tvAmount.text = "-${data.transactionAmount.formatDouble()}"
      viewBind.tvInout.text = "支出"
    } else {
      otherwise = data.transactionUserFrom
      viewBind.tvAmount.setTextColor(SdApplication.colorIn!!)
      viewBind.tvAmount.text = "+${data.transactionAmount.formatDouble()}"
      viewBind.tvInout.text = "收入"
    }
    data.transactionChannel?.apply {
      viewBind.imgChannel.setImageDrawable(
            this@TradeDetailActivity.getDrawableFromUri(icon.addUriHead()))
    }
    data.classificationType?.apply {
      viewBind.imgIcon.setImageDrawable(
            this@TradeDetailActivity.getDrawableFromUri(iconSelected.addUriHead()))
    }
    viewBind.tvPayChannel.text = data.transactionChannel?.name
    // The same timestamp is shown twice: a compact form, and a longer form that includes the
    // weekday.
    viewBind.tvTime.text = data.transactionTime.timeToString("yyyy.MM.dd HH:mm")
    viewBind.tvTimeWeek.text = data.transactionTime.timeToString("yyyy年MM月dd日 EEE HH:mm")
    viewBind.tvOtherwise.text = otherwise
    // The tip text is shown first. The getFeatureName callback then overwrites it with the feature
    // name.
    viewBind.tvAddress.text = addressUtils?.getTips(data.latitude, data.longitude)
    addressUtils?.getFeatureName(data.latitude, data.longitude) {
      viewBind.tvAddress.text = it
    }
    viewBind.tvDesc.text = data.desc
  }

  override fun onDestroy() {
    super.onDestroy()
    addressUtils?.clear()
    // This pairs with the register call in processLogic. Without it, EventBus would keep
    // delivering events to the destroyed activity.
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onDetailUpdate(detailUpdateEvent: DetailUpdateEvent) {
    // Events without a transaction id are ignored. The detail is queried again so the page reflects
    // edits made elsewhere to the transaction shown here.
    if (detailUpdateEvent.transactionId == viewModel.tradeId) {
      viewModel.queryDetail(detailUpdateEvent.transactionId!!)
    }
  }
}
