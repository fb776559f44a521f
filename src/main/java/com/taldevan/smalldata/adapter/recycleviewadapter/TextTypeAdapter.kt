/*
 * Lists SdClassificationType entries as tv_type labels in item_text_type rows and keeps one
 * highlighted index, selectedPos. Binding in convert and in-place updates from setViewChecked both
 * style a label through the private TextView.setViewStyle extension. That extension uses
 * imgSelected for the highlighted row and imgNormal for the rest. tv_type is registered as a
 * clickable child on every bind, and getCheckedData returns the entry at selectedPos.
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
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.utils.DensityUtil

class TextTypeAdapter : QuickAdapter<SdClassificationType, DefaultViewHolder>(R.layout.item_text_type, ArrayList()) {

    private var selectedPos = 0

    override fun convert(helper: DefaultViewHolder?, item: SdClassificationType?) {
        // A null holder is skipped, but a null item with a holder throws at the !! below.
        if(helper!=null){
            val tv_item = helper.itemView.findViewById<TextView>(R.id.tv_type)
            tv_item.text = item!!.name
            // 设置item样式：点中 | 选中
            if (selectedPos == helper.layoutPosition) {
                tv_item.setViewStyle(item.imgSelected,true)
            } else {
                tv_item.setViewStyle(item.imgNormal,false)
            }
            helper.addOnClickListener(R.id.tv_type)
        }
    }

    /** 获取选中的数据 */
    fun getCheckedData(): SdClassificationType {
        // Returns the first entry by default, since selectedPos starts at 0; on an empty list this
        // get throws.
        return data.get(selectedPos)
    }
    /**  设置选中position */
    fun setViewChecked(selectedPos:Int):Boolean{
        if (this.selectedPos==selectedPos) return false

        // The old row is restyled before selectedPos changes and the new row after, because
        // updateItemViewState looks up its row by the field, not by an argument.
        updateItemViewState(1)
        this.selectedPos = selectedPos
        updateItemViewState(16)

        return true
    }

    /** 根据state 更新 item 的 显示  */
    private fun updateItemViewState(state:Int){
        // RecyclerView returns null here when the row has no laid-out view; the fallback
        // notifyItemChanged then lets convert restyle it when it is rebound.
        val helper = recyclerView.findViewHolderForLayoutPosition(selectedPos)
        helper as BaseViewHolder?

        when(state){
            // 没有选中
            1 ->{
                if(helper!=null){
                    helper.itemView.findViewById<TextView>(R.id.tv_type).setViewStyle(data.get(selectedPos).imgNormal,false)
                }else{
                    notifyItemChanged(selectedPos)
                }
            }
            // 选中
            16 ->{
                if(helper!=null){
                    helper.itemView.findViewById<TextView>(R.id.tv_type).setViewStyle(data.get(selectedPos).imgSelected,true)
                }else{
                    notifyItemChanged(selectedPos)
                }
            }
        }
    }



    /** 重置选中position  **/
    fun resetSelectPosition() {
        // Does not repaint; rows show the reset only once convert binds them again.
        selectedPos = 0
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
            bgColor = Color.parseColor("#19"+afterColorString)
            strokeColor = textColor
            setTypeface(Typeface.DEFAULT_BOLD)
        }else{
            // Unselected labels get a fixed light grey background, no stroke and the default
            // typeface, whatever the entry's colour.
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

}
