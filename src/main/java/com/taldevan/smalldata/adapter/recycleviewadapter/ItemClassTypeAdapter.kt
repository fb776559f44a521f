/*
 * Binds classification type rows from a record that supplies a normal and a selected icon URI,
 * each with its own color string. convertView draws the normal pair. onViewChecked swaps to the
 * selected pair when the row is checked and back to the normal pair when it is unchecked, under
 * CheckModel.SINGLE_AT_LEAST.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.content.Context
import android.graphics.Color
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.base.BindingViewHolder
import com.taldevan.smalldata.databinding.ItemIconTextBinding
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.getDrawableFromUri

class ItemClassTypeAdapter(context: Context) : BaseBindingViewAdapter<ItemIconTextBinding, SdClassificationType>(
        context, CheckModel.SINGLE_AT_LEAST) {

    /**
     * Keeps the constructor's context because that parameter is not declared as a property, and
     * every drawable lookup below needs it.
     */
    var context: Context = context

    override fun convertView(
        holder: BindingViewHolder,
        binding: ItemIconTextBinding,
        position: Int,
        data: SdClassificationType
    ) {
        binding.imgIcon.setImageDrawable(getDrawableFromUri(context, addUriHead(data.iconNormal))!!)
        binding.tvText.text = data.name
        binding.tvText.setTextColor(Color.parseColor(data.imgNormal))
    }

    override fun onViewChecked(
        binding: ItemIconTextBinding,
        isChecked: Boolean,
        position: Int,
        data: SdClassificationType?
    ): Boolean {
        // Returns false without touching the views when no record is given.
        if (data == null) return false

        if (isChecked) {
            binding.imgIcon.setImageDrawable(getDrawableFromUri(context, addUriHead(data.iconSelected))!!)
            binding.tvText.setTextColor(Color.parseColor(data.imgSelected))
        } else {
            // Unchecking restores exactly what convertView drew, so a row looks the same after
            // being toggled off as after a fresh bind.
            binding.imgIcon.setImageDrawable(getDrawableFromUri(context, addUriHead(data.iconNormal))!!)
            binding.tvText.setTextColor(Color.parseColor(data.imgNormal))
        }

        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.item_icon_text
    }
}
