/*
 * Binds classification types into rows, using each name as the CheckBox text and routing taps on
 * the type TextView and the CheckBox to the child-click callback. selectedPos and
 * updateItemViewState recolour the tv_classify_type TextView at that position from the type's
 * imgNormal or imgSelected colour string. convert applies no colour itself, so a row reached
 * through the notifyItemChanged fallback is rebound without either colour.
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
import com.taldevan.smalldata.greendao.SdClassificationType

class NoteClassTypeAdapter() : QuickAdapter<SdClassificationType, DefaultViewHolder>(R.layout.item_class_type, mutableListOf()) {
    /**
     * Starts at the first row; updateItemViewState reads it but does not change it, so callers
     * assign it between the uncheck and check calls.
     */
    var selectedPos: Int = 0

    override fun convert(helper: DefaultViewHolder?, item: SdClassificationType?) {
        helper?.apply {
            val cbClassifyType = itemView.findViewById<View>(R.id.cb_classify_type) as CheckBox
            cbClassifyType.text = item!!.name
            addOnClickListener(R.id.tv_classify_type)
                    .addOnClickListener(R.id.cb_classify_type)
        }
    }

    // flag 1 unchecks the selected item, flag 16 checks it
    fun updateItemViewState(flag: Int) {
        if (flag == 1) {
            // A null holder means the row is off screen, so only a rebind is requested.
            val holder = recyclerView.findViewHolderForLayoutPosition(selectedPos) as BaseViewHolder?
            if (holder != null) {
                val tvClassify = holder.itemView.findViewById<View>(R.id.tv_classify_type) as TextView
                val type = data[selectedPos] as SdClassificationType
                tvClassify.setTextColor(Color.parseColor(type.imgNormal))
            } else {
                notifyItemChanged(selectedPos)
            }
        } else if (flag == 16) {
            val holder = recyclerView.findViewHolderForLayoutPosition(selectedPos) as BaseViewHolder?
            if (holder != null) {
                val tvClassify = holder.itemView.findViewById<View>(R.id.tv_classify_type) as TextView
                val type = data[selectedPos] as SdClassificationType
                tvClassify.setTextColor(Color.parseColor(type.imgSelected))
            } else {
                notifyItemChanged(selectedPos)
            }
        }
    }
}
