/*
 * Adapts the data-binding list callback to an IListChangedCallback that it holds only weakly, so
 * an observable list keeping this wrapper does not keep the target alive; every event is passed on
 * unchanged.
 */
package com.taldevan.smalldata.adapter

import androidx.databinding.ObservableList

import java.lang.ref.WeakReference

/**
 * 弱引用处理
 */
class WeakReferenceOnListChangedCallback<M>(iListChangedCallback: IListChangedCallback<ObservableList<M>>) : ObservableList.OnListChangedCallback<ObservableList<M>>() {
    var weakReference: WeakReference<IListChangedCallback<ObservableList<M>>>? = null

    init {
        weakReference = WeakReference(iListChangedCallback)
    }

    override fun onChanged(sender: ObservableList<M>?) {
        // Each forward dereferences both the reference and its target with !!, so the target must
        // still be strongly held elsewhere whenever the list fires.
        weakReference!!.get()!!.onChanged(sender)
    }

    override fun onItemRangeRemoved(sender: ObservableList<M>?, positionStart: Int, itemCount: Int) {
        weakReference!!.get()!!.onItemRangeRemoved(sender, positionStart, itemCount)
    }

    override fun onItemRangeMoved(sender: ObservableList<M>?, fromPostion: Int, toPosition: Int, itemCount: Int) {
        weakReference!!.get()!!.onItemRangeMoved(sender, fromPostion, toPosition, itemCount)
    }

    override fun onItemRangeInserted(sender: ObservableList<M>?, positionStart: Int, itemCount: Int) {
        weakReference!!.get()!!.onItemRangeInserted(sender, positionStart, itemCount)
    }

    override fun onItemRangeChanged(sender: ObservableList<M>?, positionStart: Int, itemCount: Int) {
        weakReference!!.get()!!.onItemRangeChanged(sender, positionStart, itemCount)
    }
}
