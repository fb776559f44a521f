/*
 * Mirrors the change events of an observable list, letting an adapter receive them through a
 * weakly held wrapper.
 */
package com.taldevan.smalldata.adapter

interface IListChangedCallback<T> {

    fun onChanged(sender: T?)

    fun onItemRangeChanged(sender: T?, positionStart: Int, itemCount: Int)

    fun onItemRangeInserted(sender: T?, positionStart: Int, itemCount: Int)

    fun onItemRangeMoved(sender: T?, fromPosition: Int, toPosition: Int, itemCount: Int)

    fun onItemRangeRemoved(sender: T?, positionStart: Int, itemCount: Int)
}
