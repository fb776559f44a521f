/*
 * Shows transaction templates in a paged list with pull-to-refresh, in one of two modes set by the
 * isManagement extra. In management mode a tap opens TemplateDetailActivity; in selection mode it
 * opens TradeAddActivity with the template id and closes this screen. The view model's currPage is
 * set to 0 by refresh or incremented by load-more, and the templates observer reads it to choose
 * between replacing and appending rows. updatePosition remembers the tapped row, so an EventBus
 * update or delete event (registered from onCreate to onDestroy) touches only that row.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.adapter.recycleviewadapter.TemplateListAdapter
import com.taldevan.smalldata.event.TemplateDeleteEvent
import com.taldevan.smalldata.event.TemplateUpdateEvent
import com.taldevan.smalldata.greendao.SdTransactionTemplate
import com.taldevan.smalldata.utils.startActivityI
import com.taldevan.smalldata.viewmodel.TemplateViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TemplateListActivity : BaseActivity<TemplateViewModel>() {

    companion object {
        const val DATA_IS_MANAGEMENT = "isManagement"
    }

    var templateListAdapter = TemplateListAdapter()
    /**
     * -1 means no row is pending. A tap sets it, and whichever event arrives first uses it and
     * clears it.
     */
    private var updatePosition: Int = -1

    override fun initView() {

        var isManagement = intent.getBooleanExtra(DATA_IS_MANAGEMENT, false)
        if (isManagement) {
            findViewById<TextView>(R.id.tips_template_management).text = "模板管理"
        } else {
            findViewById<TextView>(R.id.tips_template_management).text = "选择模板"
        }

        findViewById<RecyclerView>(R.id.rv_template).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_template).adapter = templateListAdapter
        templateListAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_template))
        val viewEmpty = layoutInflater.inflate(R.layout.layout_empty_template, null, false)
        templateListAdapter.emptyView = viewEmpty

        findViewById<SwipeRefreshLayout>(R.id.srl_list_template).setColorSchemeResources(
                SdApplication.colorInRes!!,
                SdApplication.colorOutRes!!
        )
        findViewById<SwipeRefreshLayout>(R.id.srl_list_template).setOnRefreshListener {
            // Refresh restarts at page 0, so the observer replaces the whole list instead of
            // appending.
            viewModel.currPage = 0
            viewModel.refreshTemplates()
        }
        templateListAdapter.setOnLoadMoreListener({
            // The page is incremented before the query. The observer then sees a non-zero page and
            // appends the result.
            viewModel.currPage++
            viewModel.refreshTemplates()
        }, findViewById<RecyclerView>(R.id.rv_template))
        templateListAdapter.setOnItemClickListener { adapter, view, position ->
            updatePosition = position
            val item = (adapter.data[position]) as SdTransactionTemplate
            if(isManagement){
                startActivityI(TemplateDetailActivity::class.java){
                    putExtra("templateId", item.templateId)
                }
            }else{
                startActivityI(TradeAddActivity::class.java) {
                    putExtra("templateId", item.templateId)
                    // With CLEAR_TOP, an existing TradeAddActivity in the task is brought forward
                    // and the activities above it are dropped. finish() also removes this list.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                finish()
            }
        }
    }

    override fun initData() {
        viewModel.templates.observe(this, Observer {
            loading.dismiss()
            if (findViewById<SwipeRefreshLayout>(R.id.srl_list_template).isRefreshing) {
                findViewById<SwipeRefreshLayout>(R.id.srl_list_template).isRefreshing = false
            }
            // Page 0 replaces the data. disableLoadMoreIfNotFullPage stops load-more when the
            // first page does not fill the list.
            if (viewModel.currPage == 0) {
                templateListAdapter.data.clear()
                templateListAdapter.setNewData(it)
                templateListAdapter.loadMoreComplete()
                templateListAdapter.disableLoadMoreIfNotFullPage()
            } else {
                // A null result on a later page is ignored, and the load-more state is left as it
                // was.
                if (it == null) {
                    return@Observer
                }
                templateListAdapter.addData(it)
                // A short page means the data has run out. With pageSize 20, 7 rows end loading,
                // while 20 rows allow another load.
                if (it.size < viewModel.pageSize) templateListAdapter.loadMoreEnd()
                else templateListAdapter.loadMoreComplete()
            }
        })
        viewModel.refreshTemplates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailUpdate(templateUpdateEvent: TemplateUpdateEvent) {
        if (updatePosition != -1) {
            // The position is cleared before the asynchronous query, so a repeated event cannot
            // act on the same row twice.
            val saved = updatePosition
            updatePosition = -1
            val item = templateListAdapter.data[saved]
            // When the query finishes, only the saved row is redrawn rather than the whole list.
            viewModel.queryTemplate(item.templateId) {
                templateListAdapter.refreshNotifyItemChanged(saved)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailDelete(templateDeleteEvent: TemplateDeleteEvent) {
        if (updatePosition != -1) {
            val saved = updatePosition
            updatePosition = -1
            // The deleted template's row is removed in place without reloading the list.
            templateListAdapter.remove(saved)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both subscribers run on the main thread, so they may change the adapter directly. This
        // registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initContainerView(): Int {
        return R.layout.activity_template_list
    }
}
