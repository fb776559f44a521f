/*
 * Binds classifications, showing each name in both a TextView and a CheckBox. The name text is
 * coloured from the item's imgSelected colour string when the row's layout position equals
 * selectedPos, and from imgNormal otherwise. updateItemViewState recolours the row at selectedPos
 * in place when its holder is laid out, and otherwise asks for a rebind. Because flag 1 acts on
 * the current selectedPos, callers call it with 1, then change selectedPos, then call it with 16,
 * as TextChannelAdapter.setViewChecked does.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.greendao.SdClassification

class NoteClassAdapter : QuickAdapter<SdClassification, DefaultViewHolder>(R.layout.item_class, mutableListOf()) {
    /**
     * Public and defaulting to the first row; assigning it alone leaves existing rows coloured by
     * the old value until they are rebound.
     */
    var selectedPos = 0

    override fun convert(helper: DefaultViewHolder?, item: SdClassification?) {
        helper?.apply {
            val tvClassify = itemView.findViewById<View>(R.id.tv_classify) as TextView
            val cbClassify = itemView.findViewById<View>(R.id.cb_classify) as CheckBox

            tvClassify.text = item!!.name
            cbClassify.text = item.name
            if (selectedPos == layoutPosition) {
                tvClassify.setTextColor(Color.parseColor(item.imgSelected))
            } else {
                tvClassify.setTextColor(Color.parseColor(item.imgNormal))
            }
            addOnClickListener(R.id.tv_classify)
                    .addOnClickListener(R.id.cb_classify)
        }
    }

    // flag 1 unchecks the selected item, flag 16 checks it
    fun updateItemViewState(flag: Int) {
        if (flag == 1) {
            // Returns null when that position is not laid out; notifyItemChanged then lets convert
            // recolour it from selectedPos on its next bind.
            val holder = recyclerView.findViewHolderForLayoutPosition(selectedPos) as BaseViewHolder?
            if (holder != null) {
                val tvClassify = holder.itemView.findViewById<View>(R.id.tv_classify) as TextView
                // The element at selectedPos is cast back to the item type; an index outside the
                // list throws.
                val item = data[selectedPos] as SdClassification
                tvClassify.setTextColor(Color.parseColor(item.imgNormal))
            } else {
                notifyItemChanged(selectedPos)
            }
        } else if (flag == 16) {
            val holder = recyclerView.findViewHolderForLayoutPosition(selectedPos) as BaseViewHolder?
            if (holder != null) {
                val tvClassify = holder.itemView.findViewById<View>(R.id.tv_classify) as TextView
                val item = data[selectedPos] as SdClassification
                tvClassify.setTextColor(Color.parseColor(item.imgSelected))
            } else {
                notifyItemChanged(selectedPos)
            }
        }
    }
}
