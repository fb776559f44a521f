/*
 * Shows each stored search record string in a row and routes taps on the row's delete image to the
 * child-click callback, so removing a record is left to that handler.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.widget.TextView

import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder

class SearchItemAdapter: QuickAdapter<String, DefaultViewHolder>(R.layout.item_search_record, mutableListOf()) {

    override fun convert(viewHolder: DefaultViewHolder?, item: String?) {
        viewHolder?.apply {
            val record = getView<TextView>(R.id.tv_search_record)
            record.text = item
            addOnClickListener(R.id.img_delete)
        }
    }
}
