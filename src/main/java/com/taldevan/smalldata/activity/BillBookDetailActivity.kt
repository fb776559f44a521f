/*
 * Shows one bill book's summary and, on request, slides its paged transaction list up over that
 * summary. initView builds the list adapter and the delete dialog; processLogic reads the book id
 * from the intent into the view model and wires the click, refresh and paging listeners;
 * observerData binds the view model's LiveData to the views. Whether the list counts as shown is
 * read from the RecyclerView's translationY, and both back handling and pull-to-refresh depend on
 * that check. A successful delete posts BillBookEvent(3) and closes the screen.
 */
package com.taldevan.smalldata.activity

import android.animation.ObjectAnimator
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.adapter.AdapterFactory
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.layoutmanager.CustomLinearLayoutManager
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.bean.BillBookCoverUtil
import com.taldevan.smalldata.databinding.ActivityBillBookDetailBinding
import com.taldevan.smalldata.event.BillBookEvent
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.formatDate
import com.taldevan.smalldata.utils.stateDesc
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.displayIn
import com.taldevan.smalldata.utils.displayOut
import com.taldevan.smalldata.utils.startActivityI
import com.taldevan.smalldata.viewmodel.BillBookDetailViewModel
import com.taldevan.smalldata.widget.DeleteDialogWrapper

import org.greenrobot.eventbus.EventBus

class BillBookDetailActivity : BaseBindingActivity<ActivityBillBookDetailBinding, BillBookDetailViewModel>() {

    private val TAG = "BillBookDetailActivity"

    /**
     * Created in initView; processLogic only attaches its confirm listener, so the safe calls
     * there do nothing if initView has not run.
     */
    private var deleteDialog: DeleteDialogWrapper? = null
    /**
     * Assigned in initView and used by processLogic and observerData, so initView must run before
     * them or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var tradeAdapter: QuickAdapter<SdTransactionDetail, DefaultViewHolder>

    companion object {
        // Intent extra key that carries the book id into this screen; the same key passes the id
        // on to BillBookEditActivity.
        const val KEY_BILL_BOOK_ID = "BILL_BOOK_ID"
    }

    override fun getTitleName(): String {
        return string(R.string.txt_bill_book_detail)
    }

    override fun getBarColor(): Int? {
        return R.color.colorWhite
    }

    override fun initView() {
        //刷新界面
        val srlBillList = viewDataBinding.srlBillList

        // Both color resources are force-unwrapped, so a null value in SdApplication throws here;
        // the spread passes the array as varargs.
        srlBillList.setColorSchemeResources(*intArrayOf(SdApplication.colorInRes!!, SdApplication.colorOutRes!!))

        //流水列表
        tradeAdapter = AdapterFactory.createTransactionAdapter()

        // Inflated without a parent; the adapter shows it whenever its data is empty.
        val emptyView = layoutInflater.inflate(R.layout.layout_empty, null, false)
        tradeAdapter.emptyView = emptyView

        val layoutManager = CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false)

        val rvBill = viewDataBinding.rvBill
        rvBill.adapter = tradeAdapter
        rvBill.layoutManager = layoutManager

        //删除确认框
        deleteDialog = DeleteDialogWrapper(this)
    }

    override fun processLogic() {

        //要关注的账本ID
        val billBookId = intent.getStringExtra(KEY_BILL_BOOK_ID)
            ?: ""

        // A missing extra becomes an empty string, so the view model always receives a non-null
        // id.
        viewModel.billBookId = billBookId

        //加载更多
        tradeAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            viewModel.loadMoreBill()
        }, viewDataBinding.rvBill)

        //点击流水进入详情
        tradeAdapter.setOnItemClickListener { adapter, view, position ->
            if (position >= adapter.data.size) {
                // Positions at or past the data size are ignored, so the cast below only ever sees
                // a real item.
                return@setOnItemClickListener
            }
            // The tapped position is stored in the view model before the transaction detail screen
            // opens.
            viewModel.setOperatePosition(position)
            val intent = Intent(this@BillBookDetailActivity,  TradeDetailActivity::class.java)
            val item = adapter.data[position] as SdTransactionDetail
            intent.putExtra("transactionId", item.transactionId)
            startActivity(intent)
        }

        //删除确认
        deleteDialog?.setOnConfirmListener {
            // The outcome arrives through the deleteResult observer, not through this call.
            viewModel.delete()
            it.dismiss()
        }

        //下拉刷新界面
        viewDataBinding.srlBillList.setOnRefreshListener {
            // The visible panel decides what reloads: the list panel reloads transactions, and the
            // summary panel reloads the book info.
            if (isBillListShown()) {
                viewModel.refreshBillList()
            } else {
                viewModel.refreshBillBookInfo()
            }
        }

        viewDataBinding.tvLookBill.setOnClickListener {
            showBillList(true)
        }

        // Force-unwrapped like the refresh colors; income views use colorIn and expense views use
        // colorOut.
        viewDataBinding.tvBillCountIn.setTextColor(SdApplication.colorIn!!)
        viewDataBinding.tvMoneyIn.setTextColor(SdApplication.colorIn!!)

        viewDataBinding.tvBillCountOut.setTextColor(SdApplication.colorOut!!)
        viewDataBinding.tvMoneyOut.setTextColor(SdApplication.colorOut!!)

        viewDataBinding.tvEdit.setOnClickListener {
            startActivityI(this, BillBookEditActivity::class.java) {
                this.putExtra(KEY_BILL_BOOK_ID, viewModel.billBookId)
            }
        }

        viewDataBinding.tvStopRecord.setOnClickListener {
            // This button's label and visibility come from the targetBookState observer.
            viewModel.changeBookState()
        }

        viewDataBinding.imgDelete.setOnClickListener {
            deleteDialog?.show()
        }

    }

    override fun observerData() {

        //流水操作
        viewModel.tradeOperate.observe(this, Observer {
            // Operate code 2 redraws one row and code 3 removes it; any other code is ignored.
            if (it.operate == 2) {
                tradeAdapter.notifyItemChanged(it.position)
            } else if (it.operate == 3) {
                tradeAdapter.remove(it.position)
            }
        })

        //流水列表变化
        viewModel.tradeList.observe(this, Observer {
            val srlBillList = viewDataBinding.srlBillList

            // Both this observer and the book observer stop the spinner, because either refresh
            // path may be the one pending.
            if (srlBillList.isRefreshing) {
                srlBillList.isRefreshing = false
            }

            // Page 0 replaces the whole list and turns off paging if the first page does not fill
            // the screen. Later pages append; a short page, e.g. 7 items when pageSize is 20, ends
            // paging, while a full page leaves it open. A null later page is dropped without
            // completing the load.
            if (viewModel.currPage == 0) {
                tradeAdapter.data.clear()
                tradeAdapter.setNewData(it)
                tradeAdapter.loadMoreComplete()
                tradeAdapter.disableLoadMoreIfNotFullPage()
            } else {
                if (it == null) return@Observer
                tradeAdapter.addData(it)

                if (it.size < viewModel.pageSize) {
                    tradeAdapter.loadMoreEnd()
                } else {
                    tradeAdapter.loadMoreComplete()
                }
            }
        })

        //账本详情刷新
        viewModel.billBookDetail.observe(this, Observer {
            val srlBillList = viewDataBinding.srlBillList

            if (srlBillList.isRefreshing) {
                srlBillList.isRefreshing = false
            }

            //刷新账本对应的流水操作状态
            viewModel.refreshTargetBookState(it)

            val billBookDrawable = BillBookCoverUtil.getBillBookDrawable(it.imageIconId, this)
            viewDataBinding.includeCover.imgCover.setImageDrawable(billBookDrawable)
            viewDataBinding.tvName.text = it.name
            viewDataBinding.tvDesc.text = it.desc
            viewDataBinding.tvState.text = it.stateDesc()
            // The pattern gives an unpadded month and day with 24-hour time.
            viewDataBinding.tvCreateTime.text = string(R.string.txt_crate_time_in)
                .format(formatDate(it.createTime, "yyyy.M.d HH:mm:ss"))
        })

        //目标账本的记录状态变化
        viewModel.targetBookState.observe(this, Observer {
            // A null state hides both the stop-record button and its divider.
            viewDataBinding.tvStopRecord.show(it != null)
            viewDataBinding.dividerVertical.show(it != null)
            viewDataBinding.tvStopRecord.text = it?.operateDesc
        })

        viewModel.updateResult.observe(this, Observer {
            // Only the unknown and success codes show a toast; any other code is silent.
            if (it == viewModel.EC_UNKONWN) {
                string(R.string.txt_common_error).showToast()
            } else if (it == viewModel.EC_SUCCESS) {
                string(R.string.txt_update_success).showToast()
            }
        })

        viewModel.deleteResult.observe(this, Observer {
            if (it == viewModel.EC_UNKONWN) {
                string(R.string.txt_common_error).showToast()
            } else if (it == viewModel.EC_DELETE_FAILED_HAS_DATA) {
                string(R.string.txt_should_clean_book_data).showToast()
            } else if(it == viewModel.EC_SUCCESS) {
                string(R.string.txt_delete_success).showToast()
                // The event is posted before finish so other listeners learn of the deletion while
                // this screen closes.
                EventBus.getDefault().post(BillBookEvent(3))
                finish()
            }
        })

        //当前账本入账数量
        viewModel.inCount.observe(this, Observer {
            viewDataBinding.tvBillCountIn.text = it.toString()
        })

        //当前账本入账总额
        viewModel.inAmount.observe(this, Observer {
            viewDataBinding.tvMoneyIn.text = it.displayIn()
        })

        //当前账本出账数量
        viewModel.outCount.observe(this, Observer {
            viewDataBinding.tvBillCountOut.text = it.toString()
        })

        //当前账本出账总额
        viewModel.outAmount.observe(this, Observer {
            viewDataBinding.tvMoneyOut.text = it.displayOut()
        })

    }

    override fun isLightMode(): Boolean {
        return true
    }

    /**
     * The toolbar arrow is routed through onBackPressed so it also collapses the list first.
     */
    override fun onReturnClick(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // Back first collapses an open list and only leaves the screen from the summary.
        if (isBillListShown()) {
            showBillList(false)
            return
        }
        super.onBackPressed()
    }

    private fun isBillListShown(): Boolean {
        // Any translationY at or below zero counts as shown. Mid-animation values between 3000 and
        // 0 count as hidden, and a layout starting at 0 counts as shown.
        return viewDataBinding.rvBill.translationY <= 0
    }

    private fun showBillList(isShow: Boolean) {
        if (isShow) {
            // Opening is refused with a toast when the adapter holds no items; closing is never
            // blocked here.
            if (tradeAdapter.data.isNullOrEmpty()) {
                string(R.string.txt_no_bill_book_bill).showToast()
                return
            }
        }

        val billListShown = isBillListShown()
        // Returns without animating when the requested state already holds, e.g. pressing the
        // look-bill button while the list is open.
        if (isShow == billListShown) {
            logi(TAG, "状态重复 isShow = $isShow, billListShown = $billListShown")
            return
        }

        val animator: ObjectAnimator
        if (isShow) {
            viewDataBinding.includeTitle.tvTitle.text = string(R.string.txt_bill_book_bill_list)
            // Animating to 0 brings the list to its resting place, and the title switches to the
            // list title.
            animator = ObjectAnimator.ofFloat(
                viewDataBinding.rvBill,
                "translationY",
                0f
            )
        } else {
            viewDataBinding.includeTitle.tvTitle.text = string(R.string.txt_bill_book_detail)
            // 3000 pushes the list below the summary, which makes isBillListShown false.
            animator = ObjectAnimator.ofFloat(
                viewDataBinding.rvBill,
                "translationY",
                3000f
            )
        }
        // For the 300 ms the animation runs, translationY passes through intermediate values that
        // isBillListShown reads as described above.
        animator.duration = 300
        animator.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bill_book_detail
    }
}
