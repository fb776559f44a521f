/*
 * Shows a single-choice list of transaction channels, each row with its name, an icon loaded from
 * the stored icon path, and a skin-dependent check mark shown only on the selected row. A single
 * selected index drives everything. convert shows or hides the mark from it on each bind.
 * setViewChecked moves the mark between rows, and getCheckedData reads the channel at the index.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zhy.changeskin.Skin
import com.zhy.changeskin.utils.PrefUtils
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.utils.DensityUtil
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.getDrawableFromUri

class IconTextChannelAdapter :
    QuickAdapter<SdTransactionChannel, DefaultViewHolder>(
        R.layout.item_icon_text_channel,
        mutableListOf()
    ) {
    /**
     * Defaults to 0, so the first channel counts as selected until something changes it;
     * setCheckPosition and resetSelectPosition change it without redrawing.
     */
    private var selectedPos = 0 // 当前选中位置
    override fun convert(helper: DefaultViewHolder?, item: SdTransactionChannel?) {
        if (null == helper) return
        val tvName: TextView = helper.itemView.findViewById(R.id.tv_channel)
        val imgName: ImageView = helper.itemView.findViewById(R.id.img_channel)
        val imgSelected: ImageView = helper.itemView.findViewById(R.id.img_selected)
        imgSelected.setImageResource(getCheckedByTheme())
        tvName.text = item!!.name
        // addUriHead prefixes the stored icon path before loading; the !! throws
        // NullPointerException when getDrawableFromUri returns null.
        imgName.setImageDrawable(getDrawableFromUri(mContext, addUriHead(item.icon))!!)
        // Uses the row's layout position, so the mark lands on whichever row currently sits at
        // selectedPos.
        if (this.selectedPos == helper.layoutPosition) {
            imgSelected.visibility = View.VISIBLE
        } else {
            imgSelected.visibility = View.GONE
        }
    }

    /**
     * Throws IndexOutOfBoundsException when the data is empty or has no row at selectedPos.
     */
    fun getCheckedData(): SdTransactionChannel = this.data[selectedPos]
    fun setCheckPosition(selectedPos: Int) {
        this.selectedPos = selectedPos
    }

    /**
     * Returns false and redraws nothing when the position is already selected. Otherwise it
     * returns true after moving the mark, e.g. going from 0 to 3 hides row 0's mark and then shows
     * row 3's.
     */
    fun setViewChecked(selectedPos: Int): Boolean {
        // 没有改变，不变化
        if (this.selectedPos == selectedPos) {
            return false
        }
        // Has to run while selectedPos still holds the old index, because it hides the mark on
        // that row.
        updateItemViewState(1)
        this.selectedPos = selectedPos
        updateItemViewState(16)
        return true
    }

    // 1：隐藏当前选中标记，16：显示当前选中标记；不可见时刷新该项
    private fun updateItemViewState(id: Int) {
        if (id == 1) {
            // A null holder means the row is not laid out, so notifyItemChanged defers the change
            // to convert on the next bind; recyclerView must already be attached here.
            val holder = this.recyclerView.findViewHolderForLayoutPosition(this.selectedPos)
            if (holder != null) {
                holder.itemView.findViewById<ImageView>(R.id.img_selected).visibility = View.GONE
            } else {
                notifyItemChanged(this.selectedPos)
            }
        } else if (id == 16) {
            val holder = this.recyclerView.findViewHolderForLayoutPosition(this.selectedPos)
            if (holder != null) {
                holder.itemView.findViewById<ImageView>(R.id.img_selected).visibility = View.VISIBLE
            } else {
                notifyItemChanged(this.selectedPos)
            }
        }
    }

    /**
     * 重置选中位置
     */
    fun resetSelectPosition() {
        this.selectedPos = 0
    }

    /**
     * Fills a rectangle with bgColor and 4dp corners, adds a 1dp border only when strokeColor is
     * non-null, and applies textColor only to TextViews.
     */
    private fun setViewStyle(
        view: View,
        textColor: Int,
        bgColor: Int,
        strokeColor: Int?
    ) {
        val shape = GradientDrawable()
        shape.setColor(bgColor) //填充色
        shape.cornerRadius = DensityUtil.dip2px(mContext, 4f) //圆角弧度
        if (null != strokeColor) {
            shape.setStroke(DensityUtil.dip2px(mContext, 1f).toInt(), strokeColor) //描边宽度和颜色
        }
        shape.gradientType = GradientDrawable.RECTANGLE //样式-矩形
        view.background = shape
        if (view is TextView) {
            view.setTextColor(textColor)
        }
    }

    private fun getCheckedByTheme(): Int {
        // Matches the saved skin suffix against the three known skins, and any other suffix gets
        // the default check icon.
        val mSuffix = PrefUtils(mContext).suffix
        return when (mSuffix) {
            Skin.CHANEL.value -> {
                R.drawable.icon_right_chanel
            }
            Skin.TIFFANY.value -> {
                R.drawable.icon_right_tiffany
            }
            Skin.PINK.value -> {
                R.drawable.icon_right_pink
            }
            else -> {
                R.drawable.icon_right
            }
        }
    }

}
