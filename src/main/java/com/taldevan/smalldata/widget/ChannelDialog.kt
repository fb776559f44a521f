/*
 * Shows the channel records from the channel database as a list in a dialog, optionally docked to
 * the bottom of the screen, and reports the picked channel to a ChannelListener. The constructor
 * starts loading the list through initData, and the rows are filled from that list when the dialog
 * is created, so the query's callback must have run before the dialog is shown. setDefaultChannel
 * picks a starting channel from its argument or from stored preferences, reports it to the
 * listener and keeps its row index to pre-check. Tapping a row checks it, reports it and closes
 * the dialog.
 */
package com.taldevan.smalldata.widget

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.recycleviewadapter.ItemChannelAdapter
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.dbcenter.ChannelDbOperate
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.greendao.builder.ChannelUtils
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import kotlinx.android.synthetic.main.dialog_channel.*

class ChannelDialog(context: Context, styleRes: Int, private var isBottom: Boolean = false, private var
defaultCheckedPosition: Int = 0) :
        AppCompatDialog(context, styleRes) {
    private val TAG = "ChannelDialog"
    // Set only in the initData query callback; initView and findDefaultChannel read it, so reading
    // it before that callback runs throws UninitializedPropertyAccessException.
    private lateinit var dataList: List<SdTransactionChannel>
    private val channelDbOperate: ChannelDbOperate = DbManager.createChannelOperate()

    // Delegates with isBottom false, so the position falls back to 0 and the style to
    // DialogDefault.
    constructor(context: Context) : this(context, false)
    constructor(context: Context, isBottom: Boolean = false, position:Int = 0) : this(context,
            R.style.DialogDefault, isBottom, position)

    init {
        Log.d(TAG, "null() called with: context = $context, " +
                "styleRes = $styleRes, isBottom = $isBottom, position = $defaultCheckedPosition")
        initData()
    }

    private lateinit var channelAdapter: ItemChannelAdapter

    // The query runs only while dataList is unset; once it is loaded, the callback runs at once
    // with no new query.
    fun initData(callback: (() -> Unit)? = null) {
        if (this::dataList.isInitialized) {
            callback?.invoke()
        } else {
            channelDbOperate.queryList {
                dataList = it
                callback?.invoke()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_channel)
        if (isBottom) {
            // Bottom mode makes a full-width sheet sized to its content, with a rounded background
            // and a slide animation; clearing the decor padding lets MATCH_PARENT reach the screen
            // edges.
            window?.setBackgroundDrawable(context.resources.getDrawable(R.drawable.shape_round_rectangle_white_lrt, null))
            window?.setGravity(Gravity.BOTTOM)
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.setWindowAnimations(android.R.style.Animation_InputMethod)

            val dialogWindow = window
            val lp = dialogWindow!!.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度
            dialogWindow.attributes = lp
        }

        setCanceledOnTouchOutside(true)
        // Must come after setContentView, because rv_channel is looked up in the dialog_channel
        // layout.
        initView()
    }

    private fun initView() {
        channelAdapter = ItemChannelAdapter(context)
        channelAdapter.bindRecycleVew(rv_channel)
        rv_channel.adapter = channelAdapter
        rv_channel.layoutManager = LinearLayoutManager(context)

        channelAdapter.run {

            setOnItemClickListener(object : BaseBindingViewAdapter.OnItemClickListener<SdTransactionChannel> {
                override fun onItemClick(
                        adapter: BaseBindingViewAdapter<*, *>,
                        data: SdTransactionChannel,
                        position: Int
                ) {
                    // The row is marked checked before the listener hears of it and the dialog
                    // closes.
                    adapter.setChecked(position)
                    channelListener?.let {
                        it.onChannelChange(data)
                    }
                    dismiss()
                }
            })
            // Uses the position stored by setDefaultChannel, so that call should happen before the
            // dialog is first created.
            setDefaultChecked(defaultCheckedPosition)
            setNewData(dataList)
        }
    }

    // The listener gets the resolved channel right away, so it must be set beforehand or that
    // first notice is lost.
    fun setDefaultChannel(channel: SdTransactionChannel?) {
        findDefaultChannel(channel) { defChannel, defPosition ->
            Log.d(TAG, "setDefaultChannel() called with: defChannel = ${defChannel.name},"
                    + " defPosition = ${defPosition}")
            channelListener?.onChannelChange(defChannel)
            defaultCheckedPosition = defPosition
        }
    }

    // The id is chosen in this order: the stored default; the stored last channel if the default
    // equals the recent-channel id; an explicit channel, which overrides both; 1001L if the result
    // is not valid. Example: default equals the recent id, last is 5, channel is null, so 5 is
    // used.
    private fun findDefaultChannel(channel: SdTransactionChannel?, callback: (SdTransactionChannel,
                                                                              Int) -> Unit) {
        Log.d(TAG, "findDefaultChannel() called with: channel = $channel, callback = $callback")
        var defChannelId = SharedPreferencesHelper.getInstance().defaultChannel
        Log.d(TAG, "findDefaultChannel() called: defChannelId1 = $defChannelId")
        if (defChannelId == ChannelUtils.getRecentlyChannelId()) {
            defChannelId = SharedPreferencesHelper.getInstance().lastChannel
            Log.d(TAG, "findDefaultChannel() called: defChannelId2 = $defChannelId")
        }
        if (channel != null) {
            defChannelId = channel.id
        }
        Log.d(TAG, "findDefaultChannel() called: defChannelId3 = $defChannelId")

        Log.d(TAG, "findDefaultChannel() dataList.isInitialized = ${this::dataList.isInitialized}")
        if (!ChannelUtils.isValidChannelId(defChannelId)) {
            defChannelId = 1001L
        }
        //本地初始化数据
        initData {
            // With a valid id, the callback runs for each item with that id: no match leaves the
            // position unchanged, and duplicate ids report once per match, so the last match wins.
            dataList.forEachIndexed { i, channelItem ->
                if (!ChannelUtils.isValidChannelId(defChannelId)) {
                    callback.invoke(channelItem, i)
                } else {
                    if (defChannelId == channelItem.id) {
                        callback.invoke(channelItem, i)
                        Log.d(TAG, "findDefaultChannel() called: channel = ${channelItem.name}")
                    }
                }
            }
        }
    }


    // Null until setChannelListener is called; both reporting paths skip it while null.
    private var channelListener: ChannelListener? = null
    fun setChannelListener(channelListener: ChannelListener) {
        this.channelListener = channelListener
    }

    interface ChannelListener {
        fun onChannelChange(channel: SdTransactionChannel)
    }

}
