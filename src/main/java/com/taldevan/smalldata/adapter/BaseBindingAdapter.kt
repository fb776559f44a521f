/*
 * Base for adapters whose rows are data-binding layouts: each row is inflated from one layout id,
 * and every bind fetches that binding back from the row view and passes it with the item to the
 * subclass.
 */
package com.taldevan.smalldata.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.ViewGroup

import com.taldevan.smalldata.adapter.viewholder.BaseViewHolder

@Deprecated(level = DeprecationLevel.WARNING, replaceWith = ReplaceWith("QuickAdapter"), message = "This class is deprecated")
abstract class BaseBindingAdapter<M, B : ViewDataBinding> : BaseAdapter<M, BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), getLayoutResourceId(), parent, false)
        return BaseViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Runs the end-of-list check first, which may post a load-more request.
        super.onBindViewHolder(holder, position)
        // Works because onCreateViewHolder inflated the row with DataBindingUtil.
        val binding = DataBindingUtil.getBinding<B>(holder.itemView)
        if(dataList.isEmpty()){
            onBindItem(binding, null)
        }else{
            onBindItem(binding, dataList[position])
        }

    }
    @LayoutRes
    abstract fun getLayoutResourceId(): Int

    abstract fun onBindItem(binding: B?, item: M?)
}
