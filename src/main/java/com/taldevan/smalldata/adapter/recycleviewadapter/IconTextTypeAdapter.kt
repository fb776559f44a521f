/*
 * Shows SdClassificationType rows as an icon plus a name, and restyles the icon and text color
 * when a row becomes selected or normal. The selectedPos field holds the whole selection state.
 * convert applies the matching style while binding, and setViewChecked repaints just the previous
 * and new rows. getCheckedData indexes data with selectedPos, so it needs a non-empty list and an
 * in-range index.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.getDrawableFromUri

class IconTextTypeAdapter:QuickAdapter<SdClassificationType, DefaultViewHolder>(R.layout.item_icon_text, ArrayList()) {

    /**
     * Starts at 0, so the first type is treated as selected until setViewChecked moves it.
     */
    private var selectedPos = 0

    override fun convert(helper: DefaultViewHolder?, item: SdClassificationType) {
        helper?.apply {
            val tvText=this.itemView.findViewById<TextView>(R.id.tv_text).also {
                it.text = item!!.name
            }
            val imgIcon=itemView.findViewById<ImageView>(R.id.img_icon)
            // Both branches are needed because holders are recycled, and an unselected row would
            // otherwise keep the selected icon and color.
            if (selectedPos ==this.layoutPosition){
                setViewStyle(imgIcon,item.iconSelected,tvText,item.imgSelected)
            } else {// -- 复用
                setViewStyle(imgIcon,item.iconNormal,tvText,item.imgNormal)
            }
        }
    }

    /**
     * 获取正在选中的分类
     * @return SdClassificationType
     */
    fun getCheckedData():SdClassificationType {
        return data[selectedPos]
    }

    /**
     * 设置选择项
     * @param selectedPos Int
     * @return Boolean 发生变化返回true，否则返回false
     */
    fun setViewChecked(selectedPos:Int):Boolean{
        if (this.selectedPos == selectedPos) {
            return false
        }
        // Runs while selectedPos still points at the old row; only after the assignment does state
        // 16 restyle the newly chosen row.
        updateItemViewState(1)
        this.selectedPos = selectedPos
        updateItemViewState(16)
        return true
    }

    //-- 通知控件变化,改变颜色 (1: 普通状态, 16: 选中状态)
    private fun updateItemViewState(state:Int){
        // Null if the row is not currently laid out; the fallback notifyItemChanged rebinds it
        // later through convert, which reads the updated selectedPos.
        val viewHolder =  recyclerView.findViewHolderForLayoutPosition(selectedPos) as BaseViewHolder?
        if (state == 1){
            viewHolder?.apply {
                val tvText=this.itemView.findViewById<TextView>(R.id.tv_text)

                val imgIcon=itemView.findViewById<ImageView>(R.id.img_icon)

                val classification = data[selectedPos]
                setViewStyle(imgIcon,classification.iconNormal,tvText,classification.imgNormal)
            }?:notifyItemChanged(selectedPos)
        }else if (state == 16){
            viewHolder?.apply {
                val tvText=this.itemView.findViewById<TextView>(R.id.tv_text)

                val imgIcon=itemView.findViewById<ImageView>(R.id.img_icon)
                val classification = data[selectedPos]
                setViewStyle(imgIcon,classification.iconSelected,tvText,classification.imgSelected)
            }?:notifyItemChanged(selectedPos)
        }
    }


    private fun setViewStyle(icon:ImageView, iconUri:String, view: TextView, textColorSting:String){
        // Throws IllegalArgumentException when the color string cannot be parsed by
        // Color.parseColor.
        val c=Color.parseColor(textColorSting)
        val drawable = mContext.getDrawableFromUri(iconUri.addUriHead())!!
        icon.setImageDrawable(drawable)
        view.setTextColor(c)
    }

    /**
     * Does not notify the list, so existing rows keep their styles until rebound.
     */
    fun resetSelectPosition(){
        selectedPos=0
    }
}
