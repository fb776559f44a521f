/*
 * Renders a two-level expandable list with parent rows (ClassifyFatherBean) and child rows
 * (ClassifyChildBean). convert picks a layout branch from the item type and casts to the matching
 * bean. Tapping a parent collapses or expands its children through the base multi-item adapter and
 * flips the arrow icon. Tapping a child hands its bean to the registered ContentClickListener.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.bean.ClassifyChildBean
import com.taldevan.smalldata.bean.ClassifyFatherBean
import com.taldevan.smalldata.utils.formatDouble

class ClassifyDateItemAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, DefaultViewHolder>(
    ArrayList()
) {
    private var contentClickListener: ContentClickListener? = null

    init {
        // Ties each type to its layout; convert binds only these two types, and items of any other
        // type get no binding.
        addItemType(TYPE_FATHER, R.layout.item_expandable)
        addItemType(TYPE_CONTENT, R.layout.item_date)
    }

    override fun convert(holder: DefaultViewHolder, item: MultiItemEntity) {
        val viewDivider: View
        when (item.itemType) {
            TYPE_FATHER -> {
                item as ClassifyFatherBean
                val tvName: TextView = holder.itemView.findViewById(R.id.tv_name)
                val tvAmount: TextView = holder.itemView.findViewById(R.id.tv_amount)
                val viewColorLump: View = holder.itemView.findViewById(R.id.view_color_lump)
                tvName.text = item.name
                // A negative amount hides the amount text while zero is still shown, e.g. -1
                // leaves only the name and 0 displays a formatted zero.
                if (item.amount >= 0) {
                    tvAmount.text = formatDouble(item.amount)
                    tvAmount.visibility = View.VISIBLE
                } else {
                    tvAmount.visibility = View.GONE
                }
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, so each bean needs a valid color.
                viewColorLump.setBackgroundColor(Color.parseColor(item.color))

                viewDivider = holder.itemView.findViewById(R.id.view_divider)
                viewDivider.setBackgroundColor(Color.parseColor(item.color))

                // The arrow comes from isUnfolded, the flag this adapter keeps in step with
                // expansion, so a row that is rebound later still shows the right direction.
                if (item.isUnfolded){
                    holder.setImageResource(R.id.img_indicator, R.drawable.icon_arrow_up)
                }else{
                    holder.setImageResource(R.id.img_indicator, R.drawable.icon_arrow_down)
                }
                holder.itemView.setOnClickListener {
                    // Chooses the action from the base adapter's isExpanded state, then syncs
                    // isUnfolded and the arrow to match it.
                    if (item.isExpanded) {
                        // adapterPosition is read when the tap happens, so it reflects rows
                        // inserted or removed by earlier expand or collapse calls.
                        collapse(holder.adapterPosition)
                        item.isUnfolded = false
                        holder.setImageResource(R.id.img_indicator, R.drawable.icon_arrow_down)
                    } else {
                        expand(holder.adapterPosition)
                        item.isUnfolded = true
                        holder.setImageResource(R.id.img_indicator, R.drawable.icon_arrow_up)
                    }
                }
            }
            TYPE_CONTENT -> {
                item as ClassifyChildBean
                holder.setText(R.id.tv_name, item.name)
                holder.setText(R.id.tv_amount, formatDouble(item.amount))
                viewDivider = holder.itemView.findViewById(R.id.view_date_divider)
                viewDivider.setBackgroundColor(Color.parseColor(item.color))
                holder.itemView.setOnClickListener {
                    // Does nothing when no listener has been set.
                    contentClickListener?.onClick(item)
                }
            }
        }
    }

    fun setContentClickListener(listener: ContentClickListener) {
        this.contentClickListener = listener
    }

    companion object {
        //折叠布局 item
        const val TYPE_FATHER = 0

        //展开布局 item
        const val TYPE_CONTENT = 1
    }

    interface ContentClickListener {
        fun onClick(data: ClassifyChildBean)
    }
}
