/*
 * Shows SdClassification entries as tv_class labels and highlights the one at selectedPos. convert
 * styles each row by comparing its layout position with selectedPos. setViewChecked instead
 * restyles only the old and new rows in place, through updateItemViewState. Both paths end in the
 * TextView.setViewStyle extension, which derives text colour, background and typeface from an
 * entry's imgNormal or imgSelected colour string.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.utils.DensityUtil

class TextClassAdapter : QuickAdapter<SdClassification, DefaultViewHolder>(R.layout.item_text_class, ArrayList()) {

    /**
     * Starts at 0, so the first entry counts as selected until setViewChecked or
     * resetSelectPosition changes it.
     */
    private var selectedPos = 0


    override fun convert(helper: DefaultViewHolder?, item: SdClassification?) {
        if(helper!=null){
            val tv_item = helper.itemView.findViewById<TextView>(R.id.tv_class)
            tv_item.text = item!!.name
            // 设置item样式：点中 | 选中
            if (selectedPos == helper.layoutPosition) {
                tv_item.setViewStyle(item.imgSelected,true)
            } else {
                tv_item.setViewStyle(item.imgNormal,false)
            }
            // 设置点击事件
            helper.addOnClickListener(R.id.tv_class)

        }

    }

    /** 获取选中的数据 */
    fun getCheckedData():SdClassification{
        return data.get(selectedPos)
    }
    /**  设置选中position */
    fun setViewChecked(selectedPos:Int):Boolean{
        // Returns false without touching any view when that position is already selected.
        if (this.selectedPos==selectedPos) return false

        // Order matters because updateItemViewState finds its row through the selectedPos field:
        // moving from 2 to 5 clears row 2 before the field changes and paints row 5 after.
        updateItemViewState(1)
        this.selectedPos = selectedPos
        updateItemViewState(16)

        return true
    }

    /** 根据state 更新 item 的 显示  */
    private fun updateItemViewState(state:Int){
        val helper = recyclerView.findViewHolderForLayoutPosition(selectedPos)
        helper as BaseViewHolder?

        when(state){
            // 没有选中
            1 ->{
                if(helper!=null){
                    helper.itemView.findViewById<TextView>(R.id.tv_class).setViewStyle(data.get(selectedPos).imgNormal,false)
                }else{
                    // The row has no laid-out view, for example because it is scrolled off screen,
                    // so it is rebound later through convert, which styles it by the current
                    // selectedPos.
                    notifyItemChanged(selectedPos)
                }
            }
            // 选中
            16 ->{
                if(helper!=null){
                    helper.itemView.findViewById<TextView>(R.id.tv_class).setViewStyle(data.get(selectedPos).imgSelected,true)
                }else{
                    notifyItemChanged(selectedPos)
                }
            }
        }
    }


    /**
     * @deprecated setViewStyle(view: TextView, textColor: Int, isSelect: Boolean)
     */
    @Deprecated("@see setViewStyle(view: TextView, textColor: Int, isSelect: Boolean)")
    private fun setViewStyle(view: View, textColor:Int, bgColor: Int, strokeColor: Int?){
        val drawable = GradientDrawable()
        drawable.setColor(bgColor)
        drawable.cornerRadius = DensityUtil.dip2px(mContext, 4f).toFloat()
        if(strokeColor!=null){
            drawable.setStroke(DensityUtil.dip2px(mContext, 1f).toInt(), strokeColor)
        }
        drawable.gradientType = GradientDrawable.RECTANGLE
        view.background = drawable
        if(view is TextView){
            view.setTextColor(textColor)
        }
    }

    private fun TextView.setViewStyle(textColorSting:String, isSelect:Boolean){
        var textColor = Color.parseColor(textColorSting)
        var bgColor :Int
        var strokeColor :Int?
        if(isSelect){
            val afterColorString = textColorSting.substring(1)
            // Needs a "#RRGGBB" input: "#FF5722" becomes "#19FF5722", the same colour with alpha
            // 0x19, giving a faint tint behind the full-colour stroke and text.
            bgColor = Color.parseColor("#19"+afterColorString)
            strokeColor = textColor
            setTypeface(Typeface.DEFAULT_BOLD)
        }else{
            bgColor = Color.parseColor("#eeeeee")
            strokeColor = null
            setTypeface(Typeface.DEFAULT)
        }

        val drawable = GradientDrawable()
        drawable.setColor(bgColor)
        drawable.cornerRadius = DensityUtil.dip2px(mContext, 4f).toFloat()
        if(strokeColor!=null){
            drawable.setStroke(DensityUtil.dip2px(mContext, 1f).toInt(), strokeColor)
        }
        drawable.gradientType = GradientDrawable.RECTANGLE
        background = drawable
        setTextColor(textColor)
    }

    /** 重置选中position  **/
    fun resetSelectPosition() {
        // Repaints nothing; rows pick up the reset only when they are next bound.
        selectedPos = 0
    }
}
