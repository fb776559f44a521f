/*
 * Supplies the item_text layout to BaseBindingAdapter and binds each SdClassification into that
 * layout's binding.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.BaseBindingAdapter
import com.taldevan.smalldata.databinding.ItemTextBinding
import com.taldevan.smalldata.greendao.SdClassification

class MainAdapter : BaseBindingAdapter<SdClassification, ItemTextBinding>() {

    override fun getLayoutResourceId(): Int {
        return R.layout.item_text
    }

    override fun onBindItem(binding: ItemTextBinding?, item: SdClassification?) {
        // executePendingBindings applies the new classification immediately, so a recycled row
        // won't briefly show its previous item.
        binding!!.classification = item
        binding.executePendingBindings()
    }
}
