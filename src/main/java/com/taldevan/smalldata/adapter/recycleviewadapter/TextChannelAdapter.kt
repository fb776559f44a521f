/*
 * Binds transaction channels as single-select text chips on a light grey rounded background. The
 * row at selectedPos gets red text and a 1dp red stroke, and every other row gets dark grey text
 * with no stroke. setViewChecked moves the selection by restyling the old row, updating the index
 * and restyling the new row, each in place when its holder is laid out or through a rebind
 * otherwise. getCheckedData reads the item at the current index.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.utils.DensityUtil

class TextChannelAdapter : QuickAdapter<SdTransactionChannel, DefaultViewHolder>(R.layout.item_text_channel, mutableListOf()) {

    private var selectedPos = 0

    override fun convert(helper: DefaultViewHolder?, item: SdTransactionChannel?) {
        helper?.apply {
            val tvChannel = itemView.findViewById<View>(R.id.tv_channel) as TextView

            tvChannel.text = item!!.name

            if (selectedPos == layoutPosition) {
                val parseColor = Color.parseColor("#ff0000")
                setViewStyle(tvChannel, parseColor, Color.parseColor("#eeeeee"), parseColor)
            } else {
                val parseColor = Color.parseColor("#333333")
                setViewStyle(tvChannel, parseColor, Color.parseColor("#eeeeee"), null)
            }
            addOnClickListener(R.id.tv_channel)
        }
    }

    /**
     * 获取当前选中的账户
     */
    fun getCheckedData():SdTransactionChannel {
        // On an empty list this throws IndexOutOfBoundsException, since selectedPos is at least 0.
        return data[selectedPos] as SdTransactionChannel
    }

    /**
     * Returns false and changes nothing when the position is already selected, so a caller can
     * skip work on repeat taps.
     */
    fun setViewChecked(selectedPos: Int): Boolean {

        if (this.selectedPos == selectedPos) {
            return false
        }

        // The order matters: the uncheck runs while selectedPos still names the old row, and the
        // check runs after it names the new one.
        updateItemViewState(1)
        this.selectedPos = selectedPos
        updateItemViewState(16)
        return true
    }

    // flag 1 unchecks the selected item, flag 16 checks it
    private fun updateItemViewState(flag: Int) {
        if (flag == 1) {
            val holder = recyclerView.findViewHolderForLayoutPosition(selectedPos) as BaseViewHolder?
            if (holder != null) {
                val tvChannel = holder.itemView.findViewById<View>(R.id.tv_channel) as TextView

                val parseColor = Color.parseColor("#333333")
                setViewStyle(tvChannel, parseColor, Color.parseColor("#eeeeee"), null)
            } else {
                notifyItemChanged(selectedPos)
            }
        } else if (flag == 16) {
            val holder = recyclerView.findViewHolderForLayoutPosition(selectedPos) as BaseViewHolder?
            if (holder != null) {
                val tvChannel = holder.itemView.findViewById<View>(R.id.tv_channel) as TextView

                val parseColor = Color.parseColor("#ff0000")
                setViewStyle(tvChannel, parseColor, Color.parseColor("#eeeeee"), parseColor)
            } else {
                notifyItemChanged(selectedPos)
            }
        }
    }

    fun resetSelectPosition() {
        // Sends no notification, so rows keep their current styling until they are next bound.
        selectedPos = 0
    }

    private fun setViewStyle(view: View, textColor: Int, bgColor: Int, strokeColor: Int?) {
        // A new drawable is built on each call so that no two rows share one background instance.
        val style = GradientDrawable()
        style.setColor(bgColor) //背景颜色
        style.cornerRadius = DensityUtil.dip2px(mContext,4f)
        //边框粗细及颜色
        if(strokeColor != null)
            // The stroke width in pixels is truncated to an Int, while the corner radius keeps its
            // fractional value.
            style.setStroke(DensityUtil.dip2px(mContext,1f).toInt(), strokeColor)
        style.gradientType = GradientDrawable.RECTANGLE
        view.background = style
        // Only a TextView receives the text colour; for any other view, textColor is ignored.
        if(view is TextView)
            view.setTextColor(textColor)
    }

}
