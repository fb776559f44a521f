/*
 * Card-style recycler adapter for transactions. It paints the card's top area in the
 * classification colour, shows the type name and icon, a tip line, and a timestamp styled by
 * whether it is from today. It marks income or expense with one of two indicator images next to a
 * signed amount, and shows the channel icon. Rows inflate item_transaction_card unless the view
 * type equals ITEM_TYPE_DATE, which inflates item_transaction_date and also fills tv_date. Tips,
 * time style and indicators are reassigned in both branches, because holders are reused.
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.color
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.getDrawableFromUri
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.timeIsToday
import com.taldevan.smalldata.utils.timeToString

class TransactionListCardAdapter() : QuickAdapter<SdTransactionDetail, DefaultViewHolder>(R.layout.item_transaction_card, ArrayList()) {

    /**
     * This value picks the date layout when a holder is created and the date text when it is
     * bound.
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
                // The whole cl_top area takes the classification colour. Color.parseColor throws
                // IllegalArgumentException if imgSelected is not a parsable colour string such as
                // "#4CAF50".
                itemView.findViewById<ConstraintLayout>(R.id.cl_top).setBackgroundColor(Color.parseColor(it.imgSelected))
                itemView.findViewById<TextView>(R.id.tv_type).text = it.name
                itemView.findViewById<ImageView>(R.id.img_icon).setImageDrawable(getDrawableFromUri(itemView.context, addUriHead(it.iconNormal)))
            }
            val tips = this@TransactionListCardAdapter.getTips(item)
            // An empty or null tip collapses the view with GONE, so it takes no space. Setting
            // VISIBLE in the other branch restores it on a reused card.
            if (TextUtils.isEmpty(tips)) {
                itemView.findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_tips).text = tips
            }

            // This gives a date and time with the abbreviated weekday name in between.
            itemView.findViewById<TextView>(R.id.tv_time).text = timeToString(item.transactionTime, "yyyy-MM-dd EEE HH:mm")
            // The colour and typeface are reassigned in each branch, so a card reused from today's
            // entry does not stay italic.
            if (timeIsToday(item.transactionTime)) {
                itemView.findViewById<TextView>(R.id.tv_time).setTextColor(color(itemView.context, R.color.colorPrimaryBlack))
                itemView.findViewById<TextView>(R.id.tv_time).setTypeface(Typeface.DEFAULT, Typeface.ITALIC)
            } else {
                itemView.findViewById<TextView>(R.id.tv_time).setTextColor(color(itemView.context, R.color.colorHintLight))
                itemView.findViewById<TextView>(R.id.tv_time).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }

            // inOut == 1 marks income. Every other value is treated as an expense. Both indicator
            // images are toggled in opposite ways in each branch, and the amount gets a matching
            // "+" or "-" prefix.
            if (item.inOut == 1) {
                //收入
                itemView.findViewById<ImageView>(R.id.img_indicator_in).show()
                itemView.findViewById<ImageView>(R.id.img_indicator_out).show(false)
                itemView.findViewById<TextView>(R.id.tv_amount).text = "+${formatDouble(item.transactionAmount)}"
            } else {
                //支出
                itemView.findViewById<ImageView>(R.id.img_indicator_in).show(false)
                itemView.findViewById<ImageView>(R.id.img_indicator_out).show()
                itemView.findViewById<TextView>(R.id.tv_amount).text = "-${formatDouble(item.transactionAmount)}"
            }
            item.transactionChannel?.let {
                // The !! throws NullPointerException when no drawable can be loaded from the
                // channel icon URI.
                itemView.findViewById<ImageView>(R.id.img_channel).setImageDrawable(getDrawableFromUri(itemView.context, addUriHead(it.icon))!!)
            }
        }
    }


    /**
     * The party shown depends on direction: transactionUserFrom for income and transactionUserTo
     * otherwise. If that is null or empty, desc is used instead. For example, an income with an
     * empty sender and desc "salary" gives "salary".
     */
    private fun getTips(detail: SdTransactionDetail): String {
        var from = if (detail.inOut == 1) detail.transactionUserFrom else detail.transactionUserTo
        if (TextUtils.isEmpty(from)){
            from = detail.desc
        }
        return from
    }
}
