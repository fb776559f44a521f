/*
 * Keeps an observable list of items, turns each change to it into RecyclerView notifications, and
 * asks for more data when binding nears the end. The list gets a weakly held callback only while
 * the adapter is attached, so changes made while detached are not announced.
 */
package com.taldevan.smalldata.adapter

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

import com.taldevan.smalldata.utils.logi

@Deprecated(level = DeprecationLevel.WARNING, replaceWith = ReplaceWith("QuickAdapter"), message = "This class is deprecated")
abstract class BaseAdapter<M, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(),
    IListChangedCallback<ObservableList<M>> {
    val TAG = "BaseAdapter"
    /**
     * Number of trailing positions before the end at which loading more already starts.
     */
    var otherViewNum = 0

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        logi(TAG, "current position = $position,data size = ${dataList.size}")
        //倒数第i个之后就要加载更多了
        if (position < dataList.size - 1 - otherViewNum) return
        logi(TAG, "到底了，要加载了")
        // Posting to the main looper runs the listener after the current bind returns, so any data
        // it adds is notified outside the bind pass.
        handler.post {
            loadMoreListener?.invoke()
        }

    }

    val dataList: ObservableList<M> = ObservableArrayList<M>()
    val handler = Handler(Looper.getMainLooper())

    fun setData(list: List<M>) {
        // Clearing first fires a removal for the old items, then addAll fires one insertion for
        // the new ones.
        clearData()
        dataList.addAll(list)
    }

    fun addNewData(data: M) {
        dataList += data
    }

    fun addData(list: List<M>) {
        dataList.addAll(list)
    }

    fun clearData() {
        dataList.clear()
    }

    private var loadMoreListener: (() -> Unit)? = null

    fun setLoadMoreListener(listener: () -> Unit) {
        this.loadMoreListener = listener
    }

    private val changedCallback = WeakReferenceOnListChangedCallback<M>(this)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        dataList.addOnListChangedCallback(changedCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        dataList.removeOnListChangedCallback(changedCallback)
    }

    //========================回调实现==========================
    override fun onChanged(sender: ObservableList<M>?) {
        notifyDataSetChanged()
    }

    override fun onItemRangeChanged(sender: ObservableList<M>?, positionStart: Int, itemCount: Int) {
        notifyItemRangeChanged(positionStart, itemCount)
    }

    override fun onItemRangeInserted(sender: ObservableList<M>?, positionStart: Int, itemCount: Int) {
        notifyItemRangeInserted(positionStart, itemCount)
        // Items after the inserted block shift position, so they are rebound too; for example, 10
        // items after inserting 2 at 3 rebinds positions 5 to 9.
        notifyItemRangeChanged(positionStart + itemCount, dataList.size - positionStart - itemCount)
    }

    override fun onItemRangeMoved(sender: ObservableList<M>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        notifyDataSetChanged()
    }

    override fun onItemRangeRemoved(sender: ObservableList<M>?, positionStart: Int, itemCount: Int) {
        notifyItemRangeRemoved(positionStart, itemCount)
        notifyItemRangeChanged(positionStart + itemCount, dataList.size - positionStart - itemCount)
    }
}
