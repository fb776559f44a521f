/*
 * Shows a dialog for picking a bill book from a three-column grid, optionally docked at the bottom
 * of the screen. Bill books are loaded from the database through initData, which caches them in
 * dataList and runs a callback, either at once or after the query returns; initView,
 * setDefaultChecked and the event handler all read that list. The caller learns of a choice
 * through BillBookListener, both when an item is clicked and when setDefaultChecked finds a match.
 * While shown, the dialog is registered on EventBus, so a BillBookEvent can reload the list and
 * report a new selection.
 */
package com.taldevan.smalldata.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldevan.smalldata.R
import com.taldevan.smalldata.activity.BillBookAddActivity
import com.taldevan.smalldata.adapter.recycleviewadapter.ItemBillBookModelAdapter
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.dbcenter.BillBookDbOperate
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.event.BillBookEvent
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.widget.views.EmptyIconTextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BillBookListDialog(
        context: Context,
        styleRes: Int,
        private var isBottom: Boolean = false,
        position: Int = -1
) : AppCompatDialog(context, styleRes) {
    private val TAG = "BillBookListDialog"
    /**
     * -1 means no preselection; it is set from the constructor position or by setDefaultChecked,
     * and read only in initView.
     */
    private var defaultIndex = -1
    private val billBookDbOperate: BillBookDbOperate
    /**
     * initData checks whether this is initialized, so the database is queried only once; later
     * only onBillBookEvent replaces the list.
     */
    private lateinit var dataList: List<SdBillBook>
    private var emptyView: EmptyIconTextView? = null
    private lateinit var adapter: ItemBillBookModelAdapter
    private var rvBillBook: RecyclerView? = null
    private var billBookListener:BillBookListener? = null

    init {
        defaultIndex = position
        Log.d(TAG, "null() called with: context = $context, styleRes = $styleRes, isBottom = $isBottom, position = $position")
        billBookDbOperate = DbManager.createBillBookOperate()

        // The query starts during construction with no callback, so the list may already be cached
        // by the time onCreate calls initView.
        initData()
    }

    constructor(context: Context) : this(context, false)

    constructor(context: Context, isBottom: Boolean = false, position: Int = -1) : this(context, R.style.DialogDefault, isBottom, position)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_list_with_button)
        // Bottom mode gives a full-width, content-height window with no decor padding, a rounded
        // background and the input-method slide animation.
        if (this.isBottom) {
            if (null != window) {
                this.window?.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.shape_round_rectangle_white_lrt, null))
            }
            this.window?.setGravity(Gravity.BOTTOM)
            this.window?.decorView?.setPadding(0, 0, 0, 0)
            this.window?.setWindowAnimations(android.R.style.Animation_InputMethod)
            val lp = window!!.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.window?.attributes = lp
        }
        this.setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {

        findViewById<TextView>(R.id.tv_title)?.let {
            it.text = string(R.string.txt_choose_bill_book)
        }

        // The right button is hidden, and the left one opens BillBookAddActivity; a book created
        // there comes back through onBillBookEvent.
        findViewById<TextView>(R.id.tv_right)?.let {
            it.show(false)
        }

        findViewById<TextView>(R.id.tv_left)?.let {
            it.text = string(R.string.txt_create)
        }

        findViewById<TextView>(R.id.tv_left)?.setOnClickListener {
            context.startActivity(Intent(context, BillBookAddActivity::class.java))
        }
        emptyView = findViewById<EmptyIconTextView>(R.id.empty_view)

        rvBillBook = findViewById<RecyclerView>(R.id.rv_data)

        adapter = ItemBillBookModelAdapter(context)
        adapter.bindRecycleVew(rvBillBook)

        rvBillBook?.adapter = adapter

        val layoutManager = GridLayoutManager(this.context, 3)
        rvBillBook?.layoutManager = layoutManager

        // A click toggles the item through setChecked, reports it if it ends up checked or null
        // otherwise, and closes the dialog in both cases.
        adapter.onItemClickListener = object : BaseBindingViewAdapter.OnItemClickListener<SdBillBook> {
            override fun onItemClick(adapter: BaseBindingViewAdapter<*, *>, data: SdBillBook, position: Int) {
                adapter.setChecked(position)
                val result: SdBillBook? = if (adapter.isChecked(position)) {
                    data
                } else {
                    null
                }
                billBookListener?.onChange(result)
                dismiss() //点击后完成选择 退出弹窗
            }
        }

        // The preselection is given to the adapter before the data is set, and only for a
        // non-negative index.
        if (defaultIndex >= 0) {
            adapter.setDefaultChecked(defaultIndex)
        }

        initData {
            adapter.setNewData(dataList)
            refreshUi()
        }

        layoutManager.scrollToPosition(defaultIndex)
    }

    private fun refreshUi() {
        // Exactly one of the empty view and the grid is visible at a time.
        if (dataList.isEmpty()) {
            emptyView?.show()
            rvBillBook?.show(false)
        } else {
            emptyView?.show(false)
            rvBillBook?.show()
        }
    }

    /**
     * 外部可以设置默认选中 账本id
     */
    fun setDefaultChecked(billBookId:String?){
        // A null or empty id is ignored, and the listener is not called.
        if (TextUtils.isEmpty(billBookId)){
            return
        }
        // Every entry is scanned, so with duplicate ids the listener fires once for each match and
        // the last index wins. The new index only reaches the adapter if this runs before onCreate
        // calls initView.
        initData{
            dataList.forEachIndexed { i, sdBillBook ->
                if (sdBillBook.billBookId == billBookId){
                    defaultIndex = i
                    billBookListener?.onChange(sdBillBook)
                }
            }
        }
    }

    /**
     * When the list is cached, the callback runs at once, inside this call; otherwise it runs when
     * queryList delivers the list.
     */
    private fun initData(onSuccess: (() -> Unit)? = null) {
        if (this::dataList.isInitialized) {
            onSuccess?.invoke()
        } else {
            billBookDbOperate.queryList(true, true) { list ->
                dataList = list
                 onSuccess?.invoke()
            }
        }
    }

    fun setBilLBookListener(listener: BillBookListener){
        this.billBookListener = listener
    }

    override fun show() {
        super.show()
        // Registration happens on each show and unregistration on each dismiss, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this)
    }

    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillBookEvent(billBookEvent: BillBookEvent) {
        // Only operate 1 is handled. The list is queried again, index 0 is set as the adapter
        // default, and whatever the adapter then holds as checked is reported, or null if nothing
        // is.
        if (billBookEvent.operate == 1) {
            billBookDbOperate.queryList(true, true) { list ->
                dataList = list
                refreshUi()

                adapter.setDefaultChecked(0)
                adapter.setNewData(dataList)
                //刷新Ui并设置 账本默认值
                val checkedData = adapter.checkedData
                val result: SdBillBook? = if (checkedData.isEmpty()) {
                    null
                } else {
                    checkedData[0]
                }
                billBookListener?.onChange(result)
            }
        }
    }

    /**
     * A null argument means that no bill book is selected.
     */
    interface BillBookListener{
        fun onChange(billBook: SdBillBook?)
    }
}
