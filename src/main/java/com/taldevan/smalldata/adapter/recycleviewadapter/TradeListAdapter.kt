/*
 * Renders SdTransactionDetail records as trade rows. Each row shows a category colour, icon and
 * name, optional counterpart or description text, a time, a signed amount and a channel icon.
 * onCreateViewHolder inflates item_trade_date when the view type equals ITEM_TYPE_DATE, and
 * convert then also fills tv_date. Tips, amount and channel are set in both their present and
 * absent cases, since recycled holders keep whatever the previous row left.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.color
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.getDrawableFromUri
import com.taldevan.smalldata.utils.timeIsToday
import com.taldevan.smalldata.utils.timeToString

class TradeListAdapter : QuickAdapter<SdTransactionDetail, DefaultViewHolder>(R.layout.item_trade, ArrayList()) {

    /**
     * Date rows are chosen only when getItemViewType returns this value, and that value comes
     * entirely from super.
     */
    val ITEM_TYPE_DATE = 0x1111

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
        if (viewType == ITEM_TYPE_DATE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trade_date, parent, false)
            return DefaultViewHolder(view)
        }
        return super.onCreateViewHolder(parent, viewType)
    }


    override fun convert(viewHolder: DefaultViewHolder?, item: SdTransactionDetail) {
        val itemView = viewHolder!!.itemView
        // dateType
        if (getItemViewType(viewHolder.layoutPosition) == ITEM_TYPE_DATE) {
            itemView.findViewById<TextView>(R.id.tv_date).text = item.transactionTime.timeToString()
        }

        // color icon type
        item.classificationType?.run {
            itemView.findViewById<ImageView>(R.id.img_color).setBackgroundColor(Color.parseColor(imgSelected))
            // Ids ending in 999 show the parent classification's name instead: id 12999 gives
            // "12999", which ends with "999". A missing name falls back to an empty string.
            itemView.findViewById<TextView>(R.id.tv_type).text = if(id.toString().endsWith("999")) sdClassification?.name?:"" else  name?:""
            itemView.findViewById<ImageView>(R.id.img_icon).setImageDrawable(itemView.context.getDrawableFromUri(addUriHead(iconNormal)))
        }

        // tips
        val tipsTxt = getTips(item)
        // Hidden when getTips yields null or empty, and made visible again otherwise, so a reused
        // row that was hidden still shows its text.
        if (tipsTxt.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_tips).text = tipsTxt
        }

        // time
        itemView.findViewById<TextView>(R.id.tv_time).run {
            text = item.transactionTime.timeToString("yyyy-MM-dd EEE HH:mm")
            // Today's trades get colorPrimaryBlack and italic; both branches reset colour and
            // style for recycled rows.
            if (item.transactionTime.timeIsToday()) {
                setTextColor(itemView.context.color(R.color.colorPrimaryBlack))
                setTypeface(Typeface.DEFAULT, Typeface.ITALIC)
            } else {
                setTextColor(itemView.context.color(R.color.colorHintLight))
                setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }
        }

        // amount
        if (item.inOut == 1) {
            itemView.findViewById<TextView>(R.id.tv_amount).apply {
                setTextColor(SdApplication.colorIn!!)
                text = "+${item.transactionAmount.formatDouble()}"
            }
        } else {
            itemView.findViewById<TextView>(R.id.tv_amount).apply {
                setTextColor(SdApplication.colorOut!!)
                text = "-${item.transactionAmount.formatDouble()}"
            }
        }

        // channel
        item.transactionChannel?.run {
            // A null channel clears the image so a recycled row does not keep the previous trade's
            // channel icon.
            itemView.findViewById<ImageView>(R.id.img_channel).setImageDrawable(itemView.context.getDrawableFromUri(addUriHead(icon))!!)
        } ?: itemView.findViewById<ImageView>(R.id.img_channel).setImageDrawable(null)

    }

    /** 获取交易的tips 收款  | 付款 */
    private fun getTips(detail: SdTransactionDetail): String? {
        // inOut == 1 uses transactionUserFrom, any other value transactionUserTo; if that is null
        // or empty, desc is used. For example, inOut 1 with transactionUserFrom "" and desc
        // "lunch" gives "lunch".
        return (if (detail.inOut == 1) detail.transactionUserFrom else detail.transactionUserTo).run {
            if (isNullOrEmpty()) {
                detail.desc
            } else this
        }
    }
}
