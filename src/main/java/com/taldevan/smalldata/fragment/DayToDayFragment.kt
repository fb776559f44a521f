/*
 * Shows the user's transaction records as a paged, pull-to-refresh list under a header that shows
 * how many days ago the first record was made and a greeting. The header picks a day or night
 * background. `initData` asks the view model for a page and observes `transactionList`;
 * `viewModel.currPage` decides whether each emission replaces the list (page 0) or is appended to
 * it. Pull-to-refresh and EventBus insert events reset the page to 0, and load-more increments it.
 * `updatePosition` remembers the row last tapped or long-pressed, so later update or delete events
 * change only that row. A title bar fades in as the list scrolls.
 */
package com.taldevan.smalldata.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.activity.RedPackageActivity
import com.taldevan.smalldata.activity.SearchActivity
import com.taldevan.smalldata.activity.TradeDetailActivity
import com.taldevan.smalldata.activity.TradeEditActivity
import com.taldevan.smalldata.adapter.AdapterFactory
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.layoutmanager.CustomLinearLayoutManager
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.event.DetailDeleteEvent
import com.taldevan.smalldata.event.DetailInsertEvent
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.DensityUtil
import com.taldevan.smalldata.utils.getDayTips
import com.taldevan.smalldata.utils.initStatusBar
import com.taldevan.smalldata.utils.logd
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.timeIsDay
import com.taldevan.smalldata.viewmodel.DayToDayViewModel
import com.taldevan.smalldata.widget.CustomDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DayToDayFragment : BaseFragment<DayToDayViewModel>() {

    companion object {
        fun newInstance() = DayToDayFragment()
    }

    /**
     * Log tag passed to `logd` and `logi`.
     */
    val TAG = "DayToDayFragment"

    private var tvNoteCount: TextView? = null
    private var tvHi: TextView? = null
    /**
     * Assigned in `initView`; the LiveData observer, the listeners and `setTitleAlpha` all read
     * it, so they throw `UninitializedPropertyAccessException` if they run before `initView`.
     */
    private lateinit var transactionAdapter: QuickAdapter<SdTransactionDetail, DefaultViewHolder>
    /**
     * Kept as a field so the delete dialog can turn vertical scrolling off through
     * `isScrollVertical` and back on when the dialog closes.
     */
    private var linearLayoutManager: CustomLinearLayoutManager? = null
    /**
     * Data index of the row last clicked or long-pressed, or -1 for none. The update and delete
     * handlers each use it once and then reset it to -1.
     */
    private var updatePosition = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with `unregister` in `onDestroy`, so the subscription covers the fragment's whole
        // lifetime rather than only the time its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        val imgSearch = requireView().findViewById<ImageView>(R.id.img_search)
        val layoutParams = imgSearch.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the search icon below the status bar. Assigning the modified params back is what
        // makes the view lay out again.
        layoutParams.topMargin = BarUtils.getStatusBarHeight()
        requireView().findViewById<ImageView>(R.id.img_search).layoutParams = layoutParams
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        // Starts the first load before observing; the page that loads is whatever `currPage`
        // holds.
        viewModel.refreshTransactionList()
        viewModel.transactionList.observe(this, Observer { transactionDetails ->
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.srl_list_detail).isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_list_detail).isRefreshing = false
            }
            // Page 0 means a fresh load: old rows are dropped and load-more is reset. Load-more is
            // also turned off when the first page does not fill the screen, so a short list does
            // not keep asking for more.
            if (viewModel.currPage == 0) {
                transactionAdapter.data.clear()
                transactionAdapter.setNewData(transactionDetails)
                transactionAdapter.loadMoreComplete()
                transactionAdapter.disableLoadMoreIfNotFullPage()
            } else {
                // A null result for a later page leaves the adapter as it was.
                if (transactionDetails != null) {
                    transactionAdapter.addData(transactionDetails)
                    // A short page marks the end. For example, with a `pageSize` of 20, a page of
                    // 7 calls `loadMoreEnd`, while a full page of 20 calls `loadMoreComplete` so
                    // that the next scroll to the bottom requests another page.
                    if (transactionDetails.size < viewModel.pageSize) {
                        transactionAdapter.loadMoreEnd()
                    } else {
                        transactionAdapter.loadMoreComplete()
                    }
                }

            }
        })
    }

    private fun refreshTips() {
        // The greeting suffix comes from the current time; `activity` may be null when the
        // fragment is detached.
        tvHi?.text = "Hi," + getDayTips(System.currentTimeMillis(), activity)
    }

    override fun initView() {
        activity?.let { initStatusBar(it, setSateBarLightModeTag(false), requireView().findViewById<ConstraintLayout>(R.id.cl_title)) }

        transactionAdapter = AdapterFactory.createTransactionAdapter()
        linearLayoutManager = CustomLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Both colour resources must be set on `SdApplication` before this view is built,
        // otherwise `!!` throws.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_list_detail).setColorSchemeResources(SdApplication.colorInRes!!, SdApplication.colorOutRes!!)
        requireView().findViewById<RecyclerView>(R.id.rv_list_detail).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_list_detail).adapter = transactionAdapter
        // Called only after the adapter and layout manager are attached, because the load-more
        // listener is bound to this RecyclerView and adapter.
        setViewListener()

        val emptyView = layoutInflater.inflate(R.layout.layout_empty, null, false)
        transactionAdapter.setEmptyView(emptyView)
        val headerView = layoutInflater.inflate(R.layout.layout_day_to_day_header, null, false)
        transactionAdapter.setHeaderView(headerView)

        val topBackground = headerView.findViewById<ImageView>(R.id.img_top_background)
        tvNoteCount = headerView.findViewById(R.id.tv_note_count)
        tvHi = headerView.findViewById(R.id.tips_hi)

        // Must come after `tvNoteCount` and `tvHi` are looked up, because the callback writes into
        // them through null-safe calls.
        refreshUseTime()

        if (timeIsDay()) {
            topBackground.setImageResource(R.mipmap.lion_day)
        } else {
            topBackground.setImageResource(R.mipmap.lion_night)
        }

        // The bar starts hidden (alpha 0 is shown as GONE), except when the list is empty, where
        // `setTitleAlpha` forces it fully visible.
        setTitleAlpha(0f)

        requireView().findViewById<ImageView>(R.id.img_search).setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        refreshTips()
    }

    override fun getViewRoot(): ViewGroup {
        return requireView().findViewById<ConstraintLayout>(R.id.cl_root)
    }

    private fun refreshUseTime() {

        // Counts days from the earliest record given by `firstDetail`. With no record, or a record
        // time in the future, it shows day 1.
        viewModel.firstDetail {
            if (it != null) {
                val transactionTime = it.transactionTime
                val currentTimeMillis = System.currentTimeMillis()
                if (transactionTime > currentTimeMillis) {
                    tvNoteCount?.text = "你记账的第1天"
                } else {
                    val interval = currentTimeMillis - transactionTime
                    // Count any started day as a full day
                    var day = interval / 86400000L
                    // For example, an interval of 90,000,000 ms gives 1 whole day plus a
                    // remainder, so day 2; exactly 86,400,000 ms gives day 1; an interval of 0
                    // gives day 0.
                    if (interval % 86400000L > 0) {
                        day += 1
                    }
                    tvNoteCount?.text = "你记账的第${day}天"
                }
            } else {
                tvNoteCount?.text = "你记账的第1天"
            }
        }
        // Also runs on pull-to-refresh, so the greeting follows the time of day.
        refreshTips()
    }


    private fun setViewListener() {
        requireView().findViewById<ImageView>(R.id.img_red_package).setOnClickListener { startActivity(Intent(requireContext(), RedPackageActivity::class.java)) }

        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_list_detail).setOnRefreshListener {
            // Resetting to page 0 makes the observer replace the list instead of appending to it.
            viewModel.currPage = 0
            viewModel.refreshTransactionList()
            refreshUseTime()
        }

        transactionAdapter.setOnLoadMoreListener({
            // The page is incremented before the request, so the observer sees a page above 0 and
            // appends.
            viewModel.currPage += 1
            viewModel.refreshTransactionList()
        }, (requireView().findViewById<RecyclerView>(R.id.rv_list_detail)))

        transactionAdapter.setOnItemLongClickListener { adapter, view, position ->
            view!!.isSelected = true
            updatePosition = position
            showDeleteDialog(position, view, adapter!!)
            return@setOnItemLongClickListener true
        }

        transactionAdapter.setOnItemClickListener { adapter, view, position ->
            updatePosition = position
            val intent = Intent(context, TradeDetailActivity::class.java)
            intent.putExtra("transactionId", (adapter!!.data[position] as SdTransactionDetail).transactionId)
            startActivity(intent)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_list_detail).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val pos = getScrollYDistance(recyclerView)
                // Scroll distance is mapped onto 150dp. For example, at 3x density 150dp is 450px,
                // so scrolling 225px gives alpha 0.5; distances past 150dp give values above 1.
                val alpha = (pos / (DensityUtil.dip2px(requireContext(), 150f)).toFloat()) * 1.0f
                setTitleAlpha(alpha)
                super.onScrolled(recyclerView, dx, dy)
            }

            // Estimates the scroll offset by assuming every row has the height of the first
            // visible row, and adds the header height once the header is no longer first.
            fun getScrollYDistance(recyclerView: RecyclerView): Int {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                var headHeight = 0
                if (transactionAdapter.headerLayout != null) {
                    headHeight = transactionAdapter.headerLayout.height
                }
                val position = layoutManager.findFirstVisibleItemPosition()
                val firstVisiIemView = layoutManager.findViewByPosition(position)!!
                val itemHeight = firstVisiIemView.height
                logd(TAG, "getScollYDistance : position = $position ; itemHeight = $itemHeight ; Top = ${firstVisiIemView.top}")
                // For example, with a header of 600, row height 120, first visible position 2 and
                // a top of -30, the result is 600 + 240 + 30 = 870. At position 0 with a top of
                // -100 it is 100.
                return if (position > 0 && headHeight > 0) {
                    headHeight + (position * itemHeight) - firstVisiIemView.top

                } else {
                    (position * itemHeight) - firstVisiIemView.top
                }

            }
        })
    }


    private fun setTitleAlpha(alpha: Float) {
        requireView().findViewById<FrameLayout>(R.id.cl_top).alpha = alpha
        // Alpha 0 or below hides the bar entirely, so it takes no space.
        if (alpha <= 0) {
            requireView().findViewById<FrameLayout>(R.id.cl_top).visibility = View.GONE
        } else {
            requireView().findViewById<FrameLayout>(R.id.cl_top).visibility = View.VISIBLE
        }
        // With no rows the bar is always fully shown, whatever alpha was requested.
        if (transactionAdapter.data.size <= 0) {
            requireView().findViewById<FrameLayout>(R.id.cl_top).alpha = 1f
            requireView().findViewById<FrameLayout>(R.id.cl_top).visibility = View.VISIBLE
        }

    }

    override fun initContainerView(): Int {
        return R.layout.fragment_day_to_day
    }


    /**
     * No theme-dependent views are updated here.
     */
    override fun onThemeRefresh() {
    }

    /**
     * Opens an edit/delete popup beside the long-pressed row and freezes list scrolling while it
     * is open. The vertical offset is the row's screen top minus half the screen height minus
     * 30dp; for example, a row at 1500 on a 2000px screen with 30dp = 90px gives 1500 - 1000 - 90
     * = 410.
     */
    private fun showDeleteDialog(position: Int, choiceView: View, adapter: BaseQuickAdapter<*, *>) {
        if (adapter.data[position] is SdTransactionDetail) {
            logi(TAG, "position = $position")
            val location = IntArray(2)
            choiceView.getLocationOnScreen(location)
            val h = DensityUtil.getScreenHeight(context)
            CustomDialog.Builder(requireContext(), R.layout.dialog_edit)
                    .setItemClickListener(object : CustomDialog.OnItemClickListener {
                        override fun onItemClick(dialog: CustomDialog, view: View) {
                            when (view.id) {
                                R.id.tv_delete -> {
                                    // Only the database delete is requested here; the row itself
                                    // is removed in `onDetailDelete`, using `updatePosition` set
                                    // by the long press.
                                    viewModel.deleteDetail(transactionAdapter.data[position])
                                    dialog.dismiss()
                                }
                                R.id.tv_edit -> {
                                    val transaction = adapter.data[position] as SdTransactionDetail
                                    // `with(TradeEditActivity)` brings the companion's
                                    // `startTradeEdit` extension into scope, so it can be called
                                    // on the fragment.
                                    with(TradeEditActivity) { this@DayToDayFragment.startTradeEdit(transaction) }
                                    dialog.dismiss()
                                }

                            }
                        }
                    }).setDismissListener({
                        choiceView.isSelected = false
                        // Scrolling is turned back on here, undoing the switch made right after
                        // the dialog is shown.
                        linearLayoutManager!!.isScrollVertical = true
                    }).addListenerViewId(R.id.tv_delete).addListenerViewId(R.id.tv_edit)
                    .setStyle(R.style.DialogTransparent)
                    .setPosition(0, (location[1] - h / 2 - DensityUtil.dip2px(context, 30f)).toInt()).build().show()

            // Turned off after `show()`; only the dismiss listener turns it back on.
            linearLayoutManager!!.isScrollVertical = false
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailInsert(detailDeleteEvent: DetailInsertEvent) {
        // A new record can belong anywhere in the list, so the first page is reloaded and the list
        // jumps to the top.
        viewModel.currPage = 0
        viewModel.refreshTransactionList()
        requireView().findViewById<RecyclerView>(R.id.rv_list_detail).scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailUpdate(detailUpdateEvent: DetailUpdateEvent) {
        if (updatePosition != -1) {
            // The index is copied and cleared before the asynchronous query, so a second event
            // cannot reuse it; the query's callback then redraws that row.
            val temp = updatePosition
            updatePosition = -1
            val trans = transactionAdapter.data[temp]
            viewModel.queryById(trans.transactionId) {
                transactionAdapter.refreshNotifyItemChanged(temp)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailDelete(detailDeleteEvent: DetailDeleteEvent) {
        if (updatePosition != -1) {
            val temp = updatePosition
            updatePosition = -1
            // Removes the row by its data index, the same index the long-press listener recorded.
            transactionAdapter.remove(temp)
        }
    }


}
