/*
 * Binds transaction channels into checkbox rows, using each channel name as the checkbox text and
 * routing checkbox taps to the adapter's child-click callback; the checked state is never set
 * here.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.widget.CheckBox

import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.greendao.SdTransactionChannel

class NoteChannelAdapter : QuickAdapter<SdTransactionChannel, DefaultViewHolder>(R.layout.item_channel, mutableListOf()){

    override fun convert(helper: DefaultViewHolder?, item: SdTransactionChannel?) {
        helper?.apply {
            itemView.findViewById<CheckBox>(R.id.cb_channel).apply {
                text = item!!.name
            }

            addOnClickListener(R.id.cb_channel)
        }
    }
}
