/*
 * Binds BillBookCoverBean entries into cover thumbnails, using the base adapter's SINGLE_AT_LEAST
 * check model. convertView loads each cover's iconNormal image and sizes the view to a 3:4
 * width-to-height shape. onViewChecked copies the checked flag onto the indicator view.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.content.Context
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.base.BindingViewHolder
import com.taldevan.smalldata.bean.BillBookCoverBean
import com.taldevan.smalldata.databinding.ItemBillBookCoverBinding
import com.taldevan.smalldata.utils.toDrawable

class ItemBillBookCoverAdapter(context: Context):
    BaseBindingViewAdapter<ItemBillBookCoverBinding, BillBookCoverBean>(context, BaseBindingViewAdapter.CheckModel.SINGLE_AT_LEAST) {
    var context:Context
    init {
        this.context=context
    }
    override fun getLayoutId(): Int {
        return R.layout.item_bill_book_cover
    }

    override fun convertView(
        holder: BindingViewHolder,
        binding: ItemBillBookCoverBinding,
        position: Int,
        data: BillBookCoverBean
    ) {
        binding.imgCover.setImageDrawable(data.iconNormal.toDrawable(context))
        // 强制将控件宽度设置为为高度的四分之三,表示3/4的比例
        binding.imgCover.apply {
            // Assigning layoutParams back, rather than only mutating it, goes through
            // setLayoutParams, which requests a new layout.
            layoutParams= layoutParams .apply {
                // Integer math: a height of 400 gives 300, and 401 also gives 300 because 1203/4
                // truncates.
                width=height*3/4
            }
        }
    }

    override fun onViewChecked(
        binding: ItemBillBookCoverBinding,
        isChecked: Boolean,
        position: Int,
        data: BillBookCoverBean
    ): Boolean {
        // The indicator's isSelected follows each checked change, turning on for the checked cover
        // and off otherwise.
        binding.imgIndicator.isSelected=isChecked
        return true
    }

}
