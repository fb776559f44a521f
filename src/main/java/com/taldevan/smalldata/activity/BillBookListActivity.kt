/*
 * Shows the user's bill books in a swipe-to-refresh list and routes taps to the detail, edit and
 * add screens. Rows come from the view model's billBookList LiveData, which also ends any refresh
 * spinner. Before opening detail or edit, the tapped position is stored in the view model's
 * operateIndex. EventBus events posted back by those screens use that index to patch or remove the
 * row in place, instead of reloading the whole list. The activity registers for events in
 * processLogic and unregisters in onDestroy.
 */
package com.taldevan.smalldata.activity

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.adapter.recycleviewadapter.ItemBillBookAdapter
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.bean.BillBookCoverUtil
import com.taldevan.smalldata.databinding.ActivityBillBookListBinding
import com.taldevan.smalldata.event.BillBookEvent
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.startActivityI
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.viewmodel.BillBookListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BillBookListActivity : BaseBindingActivity<ActivityBillBookListBinding,BillBookListViewModel>() {

    /**
     * Assigned in initView; processLogic and the item decoration use it, so initView must run
     * first.
     */
    private lateinit var adapterBillBook : ItemBillBookAdapter

    private val TAG = "BillBookListActivity"

    override fun initView() {
        viewDataBinding.srlListBillBook.setColorSchemeResources(
            SdApplication.colorInRes!!,
            SdApplication.colorOutRes!!
        )
        adapterBillBook = ItemBillBookAdapter(this@BillBookListActivity)
        adapterBillBook.bindRecycleVew(viewDataBinding.rvBillBook)
        viewDataBinding.rvBillBook.adapter = adapterBillBook
        viewDataBinding.rvBillBook.layoutManager = LinearLayoutManager(
            this@BillBookListActivity, RecyclerView.VERTICAL,false
        )

        viewDataBinding.rvBillBook.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // The first row gets extra top space and the last row extra bottom space. With a
                // single item, position 0 takes the first branch only, so it gets no bottom space.
                if (childAdapterPosition == 0) {
                    outRect.top = resources.getDimensionPixelSize(R.dimen.dp_15)
                } else if (childAdapterPosition == adapterBillBook.itemCount - 1){
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.dp_100)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bill_book_list
    }

    override fun getTitleName(): String {
        return string(R.string.txt_bill_book_management)
    }

    override fun processLogic() {
        adapterBillBook.setOnItemChildClickListener(object : BaseBindingViewAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseBindingViewAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (view.id == R.id.img_edit) {
                    val bookData =
                        adapter.getIndexData(position) as? ItemBillBookAdapter.SdBillBookWrapper ?: return
                    // Kept so that a later edit or delete event can find this row without
                    // searching the list.
                    viewModel.operateIndex = position
                    startActivityI(
                        this@BillBookListActivity,
                        BillBookEditActivity::class.java
                    ) {
                        putExtra("BILL_BOOK_ID", bookData.sdBillBook.billBookId)
                    }
                }
            }
        })

        adapterBillBook.setOnItemClickListener (object : BaseBindingViewAdapter.OnItemClickListener<ItemBillBookAdapter.SdBillBookWrapper>{
            override fun onItemClick(
                adapter: BaseBindingViewAdapter<*, *>,
                data: ItemBillBookAdapter.SdBillBookWrapper,
                position: Int
            ) {
                viewModel.operateIndex = position
                startActivityI(
                    this@BillBookListActivity,
                    BillBookDetailActivity::class.java
                ) {
                    putExtra("BILL_BOOK_ID", data.sdBillBook.billBookId)
                }
            }
        })

        // Switches to the empty view when the adapter reports it has no data.
        adapterBillBook.setOnDataEmptyListener(object : BaseBindingViewAdapter.OnDataEmptyListener {
            override fun onEmpty() {
                viewDataBinding.emptyView.show(true)
                viewDataBinding.rvBillBook.show(false)
            }
        })

        viewDataBinding.imgAdd.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                startActivityI(this@BillBookListActivity, BillBookAddActivity::class.java)
            }
        })

        viewDataBinding.srlListBillBook.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                viewModel.refreshList()
            }
        })

        // Must be matched by the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this)
    }

    override fun observerData() {
        viewModel.billBookList.observe(this, object :Observer<List<ItemBillBookAdapter.SdBillBookWrapper>>{
            override fun onChanged(billBooks: List<ItemBillBookAdapter.SdBillBookWrapper>?) {
                with(viewDataBinding){
                    // Every emission ends a pull-to-refresh, including one started by the refresh
                    // in onBillBookEvent.
                    if (srlListBillBook.isRefreshing){
                        srlListBillBook.isRefreshing = false
                    }
                    adapterBillBook.setNewData(billBooks)
                    // A null list counts as empty, so the empty view is shown and the list is
                    // hidden.
                    val isEmpty = billBooks.isNullOrEmpty()
                    emptyView.show(isEmpty)
                    rvBillBook.show(!isEmpty)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillBookEvent(billBookEvent :BillBookEvent){
        // An added book has no stored row index, so the whole list is reloaded instead of patched.
        if (billBookEvent.operate == 1) {
            //添加账本
            viewModel.refreshList()
            viewDataBinding.rvBillBook.scrollToPosition(0)
            return
        }
        // The index is cleared by a delete only: the detail screen posts edits (2) before its
        // delete (3), which must still find the row. Without a fresh tap the event is dropped.
        if (viewModel.operateIndexInvalid()) return
        // Read before the reset on the next line, which would otherwise clear the index before the
        // delete uses it.
        val pos = viewModel.operateIndex
        if (billBookEvent.operate == 3) viewModel.resetOperateIndex()
        when(billBookEvent.operate){
            2 -> {
                //编辑账本
                val billBookWrapper = adapterBillBook.getIndexData(pos)
                //替换封面url
                billBookWrapper?.let {
                    // Only the cover is refreshed from imageIconId; other fields stay as they are
                    // in the wrapper. The row is redrawn even if no wrapper was found at pos.
                    it.imageUri = BillBookCoverUtil.getBillBookCover(it.sdBillBook.imageIconId)
                }
                adapterBillBook.notifyItemChanged(pos)
            }
            3 -> {
                //删除账本
                adapterBillBook.removeAndNotify(pos)
            }
        }
    }
}
