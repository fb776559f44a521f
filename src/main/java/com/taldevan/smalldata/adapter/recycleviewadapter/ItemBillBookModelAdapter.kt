/*
 * Binds bill book rows for a single-choice list, passing CheckModel.SINGLE to the base adapter.
 * convertView draws the cover drawable from BillBookCoverUtil and the name, and onViewChecked
 * restyles an already bound row when its check state changes.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.content.Context
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.base.BindingViewHolder
import com.taldevan.smalldata.bean.BillBookCoverUtil
import com.taldevan.smalldata.databinding.ItemBillBookSimpleBinding
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.utils.color

class ItemBillBookModelAdapter (var context: Context):
    BaseBindingViewAdapter<ItemBillBookSimpleBinding, SdBillBook>(context, CheckModel.SINGLE) {

    override fun convertView(
        holder: BindingViewHolder,
        binding: ItemBillBookSimpleBinding,
        position: Int,
        data: SdBillBook
    ) {
        binding.includeBillBookCover.imgCover.setImageDrawable(BillBookCoverUtil.getBillBookDrawable(data.imageIconId,context))
        binding.tvName.text = data.name
    }

    override fun onViewChecked(
        binding: ItemBillBookSimpleBinding,
        isChecked: Boolean,
        position: Int,
        data: SdBillBook?
    ): Boolean {
        // Both the indicator's selected state and the name color are set on every call, so a
        // recycled row never keeps the previous row's styling. Checked uses colorPrimaryBlack and
        // unchecked uses colorHintLight.
        binding.includeBillBookCover.imgIndicator.isSelected = isChecked
        binding.tvName.setTextColor(context.color(if (isChecked) R.color.colorPrimaryBlack else R.color.colorHintLight))
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.item_bill_book_simple
    }

}
