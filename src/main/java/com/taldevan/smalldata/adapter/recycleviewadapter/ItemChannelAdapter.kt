/*
 * Binds transaction channel rows with a name, an icon and a theme-colored checkmark, under
 * CheckModel.SINGLE_AT_LEAST. convertView sets the checkmark drawable for the current skin on each
 * bind. onViewChecked only passes the check state to show, so the two methods together decide how
 * a checked row looks.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.content.Context
import com.zhy.changeskin.Skin
import com.zhy.changeskin.utils.PrefUtils
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.base.BindingViewHolder
import com.taldevan.smalldata.databinding.ItemChannelLinearBinding
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.getDrawableFromUri
import com.taldevan.smalldata.utils.show

class ItemChannelAdapter (var context: Context) :
    BaseBindingViewAdapter<ItemChannelLinearBinding, SdTransactionChannel>(context, CheckModel.SINGLE_AT_LEAST) {

    /**
     * Returns null when the base adapter has no list; a position outside the list still throws
     * from get.
     */
    fun getData(position: Int): SdTransactionChannel? {
        return getData()?.get(position)
    }

    override fun convertView(holder: BindingViewHolder, binding: ItemChannelLinearBinding, position: Int, data: SdTransactionChannel) {
        binding.tvChannel.text = data.name
        // The !! throws if getDrawableFromUri returns null for the prefixed icon URI.
        binding.imgChannel.setImageDrawable(getDrawableFromUri(context, addUriHead(data.icon))!!)

        binding.imgSelected.setImageResource(getCheckedByTheme())
    }

    override fun onViewChecked(binding: ItemChannelLinearBinding, isChecked: Boolean, position: Int, data: SdTransactionChannel?): Boolean {
        binding.imgSelected.show(isChecked)
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.item_channel_linear
    }

    private fun getCheckedByTheme(): Int {
        // The skin suffix is read from preferences again on every bind. For example, a suffix
        // equal to Skin.TIFFANY.value selects icon_right_tiffany, and any suffix that matches none
        // of the three falls back to icon_right.
        val skin = PrefUtils(context).suffix
        return if (skin == Skin.CHANEL.value) R.drawable.icon_right_chanel
            else if (skin == Skin.TIFFANY.value) R.drawable.icon_right_tiffany
            else if (skin == Skin.PINK.value) R.drawable.icon_right_pink
            else R.drawable.icon_right
    }
}
