/*
 * Runs a keyword search over transaction details, showing a paged result list, income and expense
 * totals, and a panel of earlier search keys. A search resets the page to 0, stores the key in
 * SearchViewModel, asks it for results and totals, records the key and hides the panel; the
 * observers in observerData then fill both adapters. Clicking or long-pressing a row stores its
 * index in updatePosition, so that a later DetailDeleteEvent or DetailUpdateEvent from EventBus
 * can patch that row in place. The activity registers with EventBus in initView, unregisters in
 * onDestroy, and saves the search records in onStop.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.adapter.AdapterFactory
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.layoutmanager.CustomLinearLayoutManager
import com.taldevan.smalldata.adapter.recycleviewadapter.SearchItemAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.base.BaseViewBindingActivity
import com.taldevan.smalldata.bean.FixedList
import com.taldevan.smalldata.callback.DefaultTextWatcher
import com.taldevan.smalldata.databinding.ActivitySearchBinding
import com.taldevan.smalldata.event.DetailDeleteEvent
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.DensityUtil
import com.taldevan.smalldata.utils.hideKeyboard
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.SearchViewModel
import com.taldevan.smalldata.widget.CustomDialog
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : BaseViewBindingActivity<ActivitySearchBinding, SearchViewModel>() {

    companion object {
        private const val TAG = "SearchActivity"
    }

    private lateinit var transactionAdapter: QuickAdapter<SdTransactionDetail, DefaultViewHolder>
    private lateinit var linearLayoutManager: CustomLinearLayoutManager
    private val searchItemAdapter: SearchItemAdapter = SearchItemAdapter()
    /**
     * Index of the row last clicked or long-pressed, or -1 when none is pending; each event
     * handler reads it once and resets it to -1.
     */
    private var updatePosition = -1

    override fun getViewBinding() = ActivitySearchBinding.inflate(layoutInflater)

    override fun initView() {
        // Registration is needed for the @Subscribe handlers below and is undone in onDestroy.
        EventBus.getDefault().register(this)
        viewBind.srlListDetail.apply {
            // The !! throws if either colour has not been set on SdApplication before this screen
            // opens.
            setColorSchemeResources(SdApplication.colorInRes!!, SdApplication.colorOutRes!!)
        }

        transactionAdapter = AdapterFactory.createTransactionAdapter()
        transactionAdapter.emptyView = layoutInflater.inflate(R.layout.layout_empty, null, false)
        linearLayoutManager = CustomLinearLayoutManager(this@SearchActivity, RecyclerView.VERTICAL, false)
        viewBind.rvListDetail.layoutManager = linearLayoutManager
        viewBind.rvListDetail.adapter = transactionAdapter

        searchItemAdapter.emptyView = layoutInflater.inflate(R.layout.layout_empty_search_record, null, false)
        viewBind.rvSearchRecord.layoutManager = LinearLayoutManager(this@SearchActivity, RecyclerView.VERTICAL, false)
        viewBind.rvSearchRecord.adapter = searchItemAdapter
    }

    override fun processLogic() {
        setViewListener()
    }

    override fun observerData() {
        viewModel.searchRecordList.observe(this) {
            if (it != null) {
                // The reversal is done on the result of clone() rather than on the observed value
                // itself, so the adapter shows the records in reverse of FixedList's stored order.
                val searchRecordList = it.clone() as FixedList<String>
                Collections.reverse(searchRecordList)
                searchItemAdapter.setNewData(searchRecordList)
            } else {
                searchItemAdapter.setNewData(null)
            }
        }

        viewModel.transactionList.observe(this) {
            // Any arriving result ends a pull-to-refresh spinner.
            if (viewBind.srlListDetail.isRefreshing) {
                viewBind.srlListDetail.isRefreshing = false
            }
            // Page 0 means a fresh search or refresh, so the rows are replaced, and
            // disableLoadMoreIfNotFullPage turns paging off when the first page does not fill the
            // list.
            if (viewModel.currPage == 0) {
                transactionAdapter.data.clear()
                transactionAdapter.setNewData(it)
                transactionAdapter.loadMoreComplete()
                transactionAdapter.disableLoadMoreIfNotFullPage()
                if (it == null || it.size <= 0) {
                    showToast("无账单，尝试其他关键字")
                }
            } else {
                // A null later page is ignored and leaves the load-more state unchanged.
                it ?: return@observe
                transactionAdapter.addData(it)
                // A short page means the data is exhausted; with pageSize 20 and 7 rows returned,
                // loadMoreEnd stops further paging.
                if (it.size < viewModel.pageSize) {
                    transactionAdapter.loadMoreEnd()
                } else {
                    transactionAdapter.loadMoreComplete()
                }
            }
        }
    }

    private fun setViewListener() {
        viewBind.srlListDetail.setOnRefreshListener {
            // Refreshing with no key would query nothing, so the spinner is stopped by hand and
            // the refresh is dropped.
            if (TextUtils.isEmpty(viewModel.searchKey)) {
                showToast("请输入搜索关键字")
                if (viewBind.srlListDetail.isRefreshing) {
                    viewBind.srlListDetail.isRefreshing = false
                }
                return@setOnRefreshListener
            }
            viewModel.currPage = 0
            viewModel.refreshTransactionList()
            setSum()
        }
        viewBind.tvSearch.setOnClickListener {
            val keyStr = viewBind.etSearch.text?.toString()
            // The keyboard is only hidden when search accepted the key.
            if (search(keyStr)) {
                it.hideKeyboard()
            }
        }
        viewBind.imgClearRecord.setOnClickListener {
            viewModel.clearSearchRecord()
        }
        // The focus listener and the click listener below both open the record panel; the click
        // covers a field that already has focus, where no focus change fires.
        viewBind.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showSearchRecord(true)
            }
        }
        viewBind.etSearch.setOnClickListener {
            showSearchRecord(true)
        }
        viewBind.etSearch.addTextChangedListener(object : DefaultTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                editable ?: return
                val key = editable.toString()
                // The clear icon toggles between INVISIBLE and VISIBLE, never GONE, so its space
                // in the layout stays reserved.
                if (TextUtils.isEmpty(key) && viewBind.imgClear.visibility == View.VISIBLE) {
                    viewBind.imgClear.visibility = View.INVISIBLE
                }
                if (!TextUtils.isEmpty(key) && viewBind.imgClear.visibility == View.INVISIBLE) {
                    viewBind.imgClear.visibility = View.VISIBLE
                }
            }
        })
        viewBind.etSearch.setOnEditorActionListener { v, _, _ ->
            val keyStr = v?.text?.toString()
            if (search(keyStr)) {
                v?.hideKeyboard()
            }
            // Returning true consumes every editor action, whatever its id.
            true
        }
        viewBind.imgClear.setOnClickListener {
            viewBind.etSearch.setText("")
            showSearchRecord(true)
        }
        // The page number is raised before the request, so the observer sees currPage > 0 and
        // appends instead of replacing.
        transactionAdapter.setOnLoadMoreListener({
            viewModel.currPage++
            viewModel.refreshTransactionList()
        }, viewBind.rvListDetail)
        transactionAdapter.setOnItemLongClickListener { adapter, view, position ->
            updatePosition = position
            view.isSelected = true
            showDeleteDialog(position, view, adapter)
            return@setOnItemLongClickListener true
        }
        transactionAdapter.setOnItemClickListener { adapter, _, position ->
            updatePosition = position
            val intent = Intent(this@SearchActivity, TradeDetailActivity::class.java)
            val trans = adapter.data[position] as SdTransactionDetail
            intent.putExtra("transactionId", trans.transactionId)
            startActivity(intent)
        }
        searchItemAdapter.setOnItemClickListener { adapter, view, position ->
            val key = (adapter.data[position] as String)
            if (!TextUtils.isEmpty(key)) {
                viewBind.etSearch.setText(key)
                viewBind.etSearch.setSelection(key.length)
                if (search(key)) {
                    view.hideKeyboard()
                }
            }
        }
        searchItemAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.img_delete) {
                val key = adapter.data[i] as String
                // The row leaves the list only when the view model reports that the key was
                // deleted.
                if (viewModel.deleteSearchRecord(key)) {
                    searchItemAdapter.remove(i)
                }
            }
        }
    }

    /**
     * Returns false with a toast for a null or empty key, since TextUtils.isEmpty is true for
     * null; otherwise currPage is reset before refreshTransactionList so the observer replaces the
     * rows, and setSum runs after searchKey is set so the totals match the new key.
     */
    private fun search(key: String?): Boolean {
        if (TextUtils.isEmpty(key)) {
            showToast("请输入搜索关键字")
            return false
        }
        viewModel.currPage = 0
        viewModel.searchKey = key!!
        viewModel.refreshTransactionList()
        setSum()
        viewModel.addSearchRecord(key)
        showSearchRecord(false)
        return true
    }

    /**
     * Returns true only when the panel's visibility actually changed, which lets back handling
     * close the panel instead of leaving the screen; showing also reloads the records even if the
     * panel is already visible.
     */
    private fun showSearchRecord(show: Boolean): Boolean {
        if (show) {
            viewModel.refreshSearchRecord()
            if (viewBind.clSearchRecord.visibility == View.GONE) {
                viewBind.clSearchRecord.visibility = View.VISIBLE
                return true
            }
        } else {
            if (viewBind.clSearchRecord.visibility == View.VISIBLE) {
                viewBind.clSearchRecord.visibility = View.GONE
                return true
            }
        }
        return false
    }

    private fun setSum() {
        // Both totals are asked for with the current searchKey; the call with 1 fills tvIn and the
        // call with 0 fills tvOut.
        viewModel.getSumAmount(1) { amount, size ->
            viewBind.tvIn.text = "收:$amount ~ ${size}笔"
        }
        viewModel.getSumAmount(0) { amount, size ->
            viewBind.tvOut.text = "支:$amount ~ ${size}笔"
        }
    }

    /**
     * 长按弹出删除菜单
     * @param position 选中的item的position
     * @param choiceView 选中的item
     * @param adapter 适配器
     */
    private fun showDeleteDialog(
        position: Int,
        choiceView: View?,
        adapter: BaseQuickAdapter<*, *>?
    ) {
        adapter ?: return
        choiceView ?: return
        // Only transaction rows get the edit and delete menu.
        if (adapter.data[position] !is SdTransactionDetail) {
            return
        }
        logi(TAG, "position = $position")
        // 获取选中view在屏幕上的位置
        val locationParent = IntArray(2)
        choiceView.getLocationOnScreen(locationParent)
        // Despite its name this holds half the screen height.
        val screenHeight = DensityUtil.getScreenHeight(this@SearchActivity) / 2
        CustomDialog
            .Builder(this@SearchActivity, R.layout.dialog_edit)
            .setItemClickListener { dialog, view ->
                when (view.id) {
                    R.id.tv_delete -> {
                        // 删除直接删除，修改需要另开一个页面
                        val item = transactionAdapter.data[position]
                        viewModel.deleteDetail(item)
                        dialog.dismiss()
                    }
                    R.id.tv_edit -> {
                        val trans = adapter.data[position] as SdTransactionDetail
                        TradeEditActivity.startTradeEdit(this@SearchActivity, trans)
                        dialog.dismiss()
                    }
                }
            }
            .setDismissListener {
                choiceView.isSelected = false
                // 解除滚动限制
                linearLayoutManager.setScrollVertical(true)
            }
            .addListenerViewId(R.id.tv_delete)
            .addListenerViewId(R.id.tv_edit)
            .setStyle(R.style.DialogTransparent)
            .setPosition(0, (locationParent[1] - screenHeight - DensityUtil.dip2px(this@SearchActivity, 30f)).toInt())
            .build()
            .show()
        // 禁止滚动
        linearLayoutManager.setScrollVertical(false)
    }

    override fun onStop() {
        super.onStop()
        // Records are saved each time the screen stops, which covers leaving for the detail or
        // edit screen as well as finishing.
        viewModel.saveSearchRecord()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // Back first closes an open record panel and only leaves the screen when the panel was
        // already hidden.
        if (showSearchRecord(false)) {
            return
        }
        super.onBackPressed()
    }

    override fun onReturnClick(): Boolean {
        if (showSearchRecord(false)) {
            return true
        }
        return super.onReturnClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailDelete(detailDeleteEvent: DetailDeleteEvent) {
        // Totals are refreshed for every delete event, but a row is removed only when this screen
        // stored a pending position.
        setSum()
        if (updatePosition != -1) {
            val position = updatePosition
            updatePosition = -1
            transactionAdapter.remove(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailUpdate(detailUpdateEvent: DetailUpdateEvent) {
        setSum()
        if (updatePosition != -1) {
            val position = updatePosition
            updatePosition = -1
            val detail = transactionAdapter.data[position]
            val id = detail.transactionId
            // The stored row is redrawn once queryById's callback runs; updatePosition is cleared
            // first, so a second event does not touch the same row.
            viewModel.queryById(id) {
                transactionAdapter.refreshNotifyItemChanged(position)
            }
        }
    }
}
