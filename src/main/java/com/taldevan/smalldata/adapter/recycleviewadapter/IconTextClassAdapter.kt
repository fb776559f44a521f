/*
 * Shows SdClassification rows, each with a name and an icon and text color that switch between
 * normal and selected variants. The only selection state is the selectedPos field. convert styles
 * each row as it binds by comparing its layoutPosition with selectedPos, and setViewChecked
 * restyles only the old and new rows. getCheckedData reads the entry at selectedPos, so the list
 * must not be empty and the index must be in range.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.getDrawableFromUri

class IconTextClassAdapter:QuickAdapter<SdClassification, DefaultViewHolder>(R.layout.item_icon_text, ArrayList()) {

    /**
     * Index into data of the highlighted row; it starts at 0, so the first entry counts as
     * selected before any call to setViewChecked.
     */
    private var selectedPos = 0

    override fun convert(helper: DefaultViewHolder?, item: SdClassification) {
        helper?.apply {
            val tvText=this.itemView.findViewById<TextView>(R.id.tv_text).also {
                it.text = item!!.name
            }
            val imgIcon=itemView.findViewById<ImageView>(R.id.img_icon)
            // Rebound holders get styled both ways, so a row never keeps the highlighted look of
            // the item it showed before.
            if (selectedPos ==this.layoutPosition){
                setViewStyle(imgIcon,item.iconSelected,tvText,item.imgSelected)
            } else {// -- 复用
                setViewStyle(imgIcon,item.iconNormal,tvText,item.imgNormal)
            }
        }
    }

    /**
     * 获取正在选中的分类
     * @return SdClassification
     */
    fun getCheckedData():SdClassification {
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
        // Order matters: the normal style goes to the row at the old selectedPos, and the selected
        // style goes to the new row only after reassignment.
        updateItemViewState(1)
        this.selectedPos = selectedPos
        updateItemViewState(16)
        return true
    }

    //-- 通知控件变化,改变颜色 (1: 普通状态, 16: 选中状态)
    private fun updateItemViewState(state:Int){
        // Null when that row is not laid out, such as when it is scrolled off screen;
        // notifyItemChanged then requests a rebind, and convert styles it from the current
        // selectedPos.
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

        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so the
        // color fields must be in a form such as "#RRGGBB".
        val c=Color.parseColor(textColorSting)
        val drawable = mContext.getDrawableFromUri(iconUri.addUriHead())!!

        icon.setImageDrawable(drawable)
        view.setTextColor(c)
    }

    /**
     * Only the index changes and no row is redrawn, so visible rows keep their old styles until
     * they are bound again.
     */
    fun resetSelectPosition(){
        selectedPos=0
    }
}
