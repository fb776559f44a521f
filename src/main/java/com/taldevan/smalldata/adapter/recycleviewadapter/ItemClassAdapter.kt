/*
 * Binds classification rows as an icon plus a label, taking images and text colors from the record
 * itself. iconNormal and imgNormal give the unchecked look, and iconSelected and imgSelected give
 * the checked look. convertView always draws the unchecked look, and onViewChecked switches
 * between the two pairs, under CheckModel.SINGLE_AT_LEAST.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.content.Context
import android.graphics.Color
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.base.BindingViewHolder
import com.taldevan.smalldata.databinding.ItemIconTextBinding
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.getDrawableFromUri

class ItemClassAdapter (var context: Context):
    BaseBindingViewAdapter<ItemIconTextBinding, SdClassification>(context, CheckModel.SINGLE_AT_LEAST) {

    override fun convertView(
        holder: BindingViewHolder,
        binding: ItemIconTextBinding,
        position: Int,
        data: SdClassification
    ) {
        binding.imgIcon.setImageDrawable(getDrawableFromUri(context, addUriHead(data.iconNormal))!!)
        binding.tvText.text = data.name
        // Color.parseColor throws IllegalArgumentException if imgNormal is not a parsable color
        // string, and a null icon drawable throws at the !! above.
        binding.tvText.setTextColor(Color.parseColor(data.imgNormal))
    }

    override fun onViewChecked(
        binding: ItemIconTextBinding,
        isChecked: Boolean,
        position: Int,
        data: SdClassification?
    ):Boolean{
        // With no record there is nothing to draw, so the views are left untouched and false is
        // returned.
        if(data ==null)return false
        if(isChecked){
            binding.imgIcon.setImageDrawable(getDrawableFromUri(context, addUriHead(data.iconSelected))!!)
            binding.tvText.setTextColor(Color.parseColor(data.imgSelected))
        }else{
            binding.imgIcon.setImageDrawable(getDrawableFromUri(context, addUriHead(data.iconNormal))!!)
            binding.tvText.setTextColor(Color.parseColor(data.imgNormal))
        }
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.item_icon_text
    }

}
