/*
 * Draws chart legend entries, each a name plus a color block, and tracks the selection either as
 * one position in single mode or as a list of classification ids in multi mode. convert paints
 * each block from that state, setViewChecked changes the state, and updateItemViewState repaints a
 * visible row directly or requests a rebind of an offscreen one. In multi mode the id list fills
 * lazily, because entries with isChecked set join it only when they are bound.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.beanjava.LineDataClassification
import com.taldevan.smalldata.utils.DensityUtil

class ItemLegendAdapter : QuickAdapter<LineDataClassification, DefaultViewHolder>(R.layout.item_legend, mutableListOf()) {

    /**
     * 单选还是多选
     */
    private var isSingle = false

    /**
     * 当前选中  单选情况
     */
    private var singleSelectedPos: Int = 0

    /**
     * 选中  多选情况
     */
    private val checkClassIdList = ArrayList<String>()

    override fun convert(helper: DefaultViewHolder?, item: LineDataClassification?) {
        helper?.let {
            val viewLump: View = it.itemView.findViewById(R.id.view_lump)
            val tvName: TextView = it.itemView.findViewById(R.id.tv_legend_name)
            tvName.text = item!!.name

            if (isSingle) {
                if (singleSelectedPos == it.layoutPosition) {
                    viewLump.setBackgroundColor(Color.parseColor(item.color))
                } else {
                    viewLump.setBackgroundColor(Color.parseColor("#dddddd"))
                }
            } else {
                // The contains check keeps a rebind from adding the same id twice.
                if (item.isChecked && !checkClassIdList.contains(item.classificationId)) {
                    checkClassIdList.add(item.classificationId)
                }
                if (isChecked(it.layoutPosition)) {//更新选择
                    viewLump.setBackgroundColor(Color.parseColor(item.color))
                } else {
                    viewLump.setBackgroundColor(Color.parseColor("#dddddd"))
                }
            }
        }
    }

    /**
     * Only meaningful in single mode; it throws if the list has fewer than singleSelectedPos + 1
     * entries, including when it is empty.
     */
    fun getCheckedData(): LineDataClassification {
        return data[singleSelectedPos]
    }

    fun setViewChecked(selectedPos: Int): Boolean {
        if (isSingle) {
            // The old row is cleared before the new one is painted. If the already selected
            // position is chosen again, say 2, row 2 is cleared and then repainted as selected.
            updateItemViewState(1, singleSelectedPos)
            singleSelectedPos = selectedPos //更新单选情况
            updateItemViewState(16, selectedPos)
        } else {
            // In multi mode a tap toggles the entry. false means the tap was refused, which
            // happens only when the tapped entry holds the last id left in the list.
            if (isChecked(selectedPos)) {
                //若只剩下一个不可取消选中
                if (checkClassIdList.size == 1) return false
                updateItemViewState(1, selectedPos) //已选中变未选中
            } else {
                updateItemViewState(16, selectedPos) //未选中变已选中
            }
        }
        return true
    }

    fun isChecked(position: Int): Boolean {
       return if (isSingle) {
            singleSelectedPos == position
        } else {
           checkClassIdList.contains(data[position].classificationId)
        }
    }

    /**
     * 更新指定位置的选中状态显示
     * @param type Int 1 未选中，16 选中
     * @param position Int
     */
    private fun updateItemViewState(type: Int, position: Int) {
        when(type) {
            1 ->  {
                //仅更新必要的view
                val holder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForLayoutPosition(position)

                // findViewHolderForLayoutPosition returns null for a row that is not laid out.
                // Such a row is repainted by convert after notifyItemChanged, reading the
                // selection state at that later bind.
                if (holder != null) {
                    val viewLump = holder.itemView.findViewById<View>(R.id.view_lump)
                    viewLump.setBackgroundColor(Color.parseColor("#dddddd"))
                } else {
                    //没有在view中就更新数据，一下常量一样
                    notifyItemChanged(position)
                }
                if (!isSingle) {
                    //多选
                    checkClassIdList.remove(data[position].classificationId)
                }
            }

            16 -> {
                val holder:RecyclerView.ViewHolder? = recyclerView.findViewHolderForLayoutPosition(position)
                if (holder != null) {
                    val viewLump = holder.itemView.findViewById<View>(R.id.view_lump)
                    viewLump.setBackgroundColor(Color.parseColor(data[position]!!.color))
                } else {
                    notifyItemChanged(position)
                }
                if (!isSingle) {
                    // There is no contains check here, because setViewChecked reaches this branch
                    // only after isChecked returned false.
                    checkClassIdList.add(data[position].classificationId)
                }
            }
        }
    }

    /**
     * 恢复成未选择状态（单选）
     */
    fun resetSelectPosition() {
        // Sets position 0, which convert and isChecked then treat as selected. No rows are redrawn
        // here, so the caller has to refresh the list.
        singleSelectedPos = 0
    }

    /**
     * 重置选择列表（多选）
     */
    fun resetCheckList() {
        // Only the id list is cleared and nothing is redrawn; entries with isChecked set are added
        // back on their next bind.
        checkClassIdList.clear()
    }

    /**
     * 设置View的样式
     * @param view View
     * @param bgcolor Int
     * @param strokeColor Int?
     */
    private fun setViewStyle(view: View, textColor: Int, bgcolor: Int, strokeColor: Int?) {
        // Builds a rounded rectangle with 4dp corners and an optional 1dp stroke. The text color
        // is applied only when the view is a TextView.
        val drawable = GradientDrawable()
        drawable.setColor(bgcolor)
        drawable.cornerRadius = DensityUtil.dip2px(mContext, 4f)
        strokeColor?.let {
            drawable.setStroke(DensityUtil.dip2px(mContext, 1f).toInt(), it)
        }
        drawable.gradientType = GradientDrawable.RECTANGLE

        view.background = drawable
        if (view is TextView) {
            view.setTextColor(textColor)
        }
    }
}
