/*
 * Recycler adapter that fills each transaction row with its classification colour, name and icon,
 * a tip line, a timestamp styled by whether it falls today, a signed amount coloured for income or
 * expense, and a channel icon. Rows inflate item_transaction unless the view type equals
 * ITEM_TYPE_DATE, in which case item_transaction_date is used and its tv_date also gets the date.
 * The tip visibility, time style and amount colour are set in both branches of each condition,
 * because view holders are reused for other items.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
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

class TransactionListAdapter() : QuickAdapter<SdTransactionDetail, DefaultViewHolder>(R.layout.item_transaction, ArrayList()) {

    /**
     * This view type selects the date layout in onCreateViewHolder and the extra tv_date text in
     * convert.
     */
    val ITEM_TYPE_DATE = 0x1111

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
        return if (viewType == ITEM_TYPE_DATE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_date, parent, false)
            DefaultViewHolder(view)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun convert(viewHolder: DefaultViewHolder?, item: SdTransactionDetail) {
        viewHolder!!.run {
            val itemView = itemView
            if (getItemViewType(layoutPosition) == ITEM_TYPE_DATE) {
                //find view
                itemView.findViewById<TextView>(R.id.tv_date).text = timeToString(item.transactionTime)
            }

            item.classificationType?.let {
                // imgSelected must be a colour string that Color.parseColor accepts, such as
                // "#FF5722"; otherwise it throws IllegalArgumentException.
                itemView.findViewById<ImageView>(R.id.img_color).setBackgroundColor(Color.parseColor(it.imgSelected))
                itemView.findViewById<TextView>(R.id.tv_type).text = it.name
                itemView.findViewById<ImageView>(R.id.img_icon).setImageDrawable(getDrawableFromUri(itemView.context, addUriHead(it.iconNormal)))
            }
            val tips = this@TransactionListAdapter.getTips(item)
            // Visibility is set in both branches, so a reused row does not keep the tip of an
            // earlier item.
            if (TextUtils.isEmpty(tips)) {
                itemView.findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_tips).text = tips
            }

            // EEE puts the abbreviated weekday name between the date and the time.
            itemView.findViewById<TextView>(R.id.tv_time).text = timeToString(item.transactionTime, "yyyy-MM-dd EEE HH:mm")
            // Today's entries are drawn italic in the primary black colour, and older ones normal
            // in the hint colour.
            if (timeIsToday(item.transactionTime)) {
                itemView.findViewById<TextView>(R.id.tv_time).setTextColor(color(itemView.context, R.color.colorPrimaryBlack))
                itemView.findViewById<TextView>(R.id.tv_time).setTypeface(Typeface.DEFAULT, Typeface.ITALIC)
            } else {
                itemView.findViewById<TextView>(R.id.tv_time).setTextColor(color(itemView.context, R.color.colorHintLight))
                itemView.findViewById<TextView>(R.id.tv_time).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }

            // Only inOut == 1 counts as income. Any other value is shown as an expense with a
            // minus sign. colorIn and colorOut must be set on SdApplication before binding, or the
            // !! throws NullPointerException.
            if (item.inOut == 1) {
                //收入
                itemView.findViewById<TextView>(R.id.tv_amount).setTextColor(SdApplication.colorIn!!)
                itemView.findViewById<TextView>(R.id.tv_amount).text = "+${formatDouble(item.transactionAmount)}"
            } else {
                //支出
                itemView.findViewById<TextView>(R.id.tv_amount).setTextColor(SdApplication.colorOut!!)
                itemView.findViewById<TextView>(R.id.tv_amount).text = "-${formatDouble(item.transactionAmount)}"
            }
            item.transactionChannel?.let {
                // The !! throws NullPointerException if the channel icon URI yields no drawable.
                itemView.findViewById<ImageView>(R.id.img_channel).setImageDrawable(getDrawableFromUri(itemView.context, addUriHead(it.icon))!!)
            }
        }
    }


    /**
     * An income row shows the sender and an expense row shows the recipient. An empty or null
     * party falls back to desc. For example, with inOut 0, an empty transactionUserTo and desc
     * "lunch", the result is "lunch".
     */
    private fun getTips(detail: SdTransactionDetail): String {
        var from = if (detail.inOut == 1) detail.transactionUserFrom else detail.transactionUserTo
        if (TextUtils.isEmpty(from)){
            from = detail.desc
        }
        return from
    }
}
