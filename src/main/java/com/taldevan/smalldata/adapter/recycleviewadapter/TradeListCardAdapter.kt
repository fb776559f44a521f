/*
 * Binds transaction detail records into trade card rows of a RecyclerView list built on
 * QuickAdapter. onCreateViewHolder inflates a separate date layout when the view type equals
 * ITEM_TYPE_DATE and otherwise defers to QuickAdapter. convert then fills one row from one
 * SdTransactionDetail, setting classification, tips, time, direction and channel in turn. The
 * time, direction and channel steps set their views in both branches, so a recycled row keeps none
 * of that state from the item it showed before.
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
import com.taldevan.smalldata.utils.timeToString
import com.taldevan.smalldata.utils.timeIsToday
import com.taldevan.smalldata.utils.getDrawableFromUri
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.color
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.formatDouble

import java.util.ArrayList

class TradeListCardAdapter : QuickAdapter<SdTransactionDetail, DefaultViewHolder>(
        R.layout.item_trade_card,
        ArrayList()
) {

    /**
     * View type that selects item_trade_date in onCreateViewHolder and the date text in convert.
     */
    val ITEM_TYPE_DATE = 4369


    /**
     * Returns QuickAdapter's type unchanged, so the date layout appears only where that type
     * equals ITEM_TYPE_DATE.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
        return when (viewType) {
            ITEM_TYPE_DATE -> {
                val layout = R.layout.item_trade_date
                val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                val viewHolder = DefaultViewHolder(itemView)
                viewHolder
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun convert(viewHolder: DefaultViewHolder, item: SdTransactionDetail) {
        val itemView = viewHolder.itemView

        // The type is read again from the holder's position because convert receives only the
        // holder and the item, not the view type.
        val type = getItemViewType(viewHolder.layoutPosition)
        if (type == ITEM_TYPE_DATE) {
            itemView.findViewById<TextView>(R.id.tv_date).text = item.transactionTime.timeToString()
        }

        item.classificationType?.let {
            // imgSelected is parsed as a color string, and Color.parseColor throws
            // IllegalArgumentException if it is not in a form such as #RRGGBB.
            itemView.findViewById<ConstraintLayout>(R.id.cl_top).setBackgroundColor(Color.parseColor(it.imgSelected))
            // ids ending in "999" show the name of their parent classification
            val name = if (it.id.toString().endsWith("999")) {
                // For id 12999 the parent's name is shown, while for 1299 the classification's own
                // name is; a missing name becomes an empty string.
                it.sdClassification?.name ?: ""
            } else {
                it.name ?: ""
            }
            itemView.findViewById<TextView>(R.id.tv_type).text = name
            itemView.findViewById<ImageView>(R.id.img_icon).setImageDrawable(itemView.context.getDrawableFromUri(it.iconNormal.addUriHead()))
        }

        itemView.findViewById<TextView>(R.id.tv_tips).run {
            // getTips may return null, and TextUtils.isEmpty treats null and empty alike, so the
            // tips view is hidden in both cases.
            val text = getTips(item)
            if (TextUtils.isEmpty(text)) {
                this.visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE
                this.text = text
            }
        }

        itemView.findViewById<TextView>(R.id.tv_time).text = item.transactionTime.timeToString("yyyy-MM-dd EEE HH:mm")
        // Both branches set color and typeface because a recycled view would otherwise keep the
        // styling of the previous item.
        if (item.transactionTime.timeIsToday()) {
            itemView.findViewById<TextView>(R.id.tv_time).setTextColor(itemView.context.color(R.color.colorPrimaryBlack))
            itemView.findViewById<TextView>(R.id.tv_time).setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        } else {
            itemView.findViewById<TextView>(R.id.tv_time).setTextColor(itemView.context.color(R.color.colorHintLight))
            itemView.findViewById<TextView>(R.id.tv_time).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        // Only inOut 1 counts as income; any other value, including 0, is shown as outgoing with a
        // minus sign.
        if (item.inOut == 1) {
            itemView.findViewById<ImageView>(R.id.img_indicator_in).show()
            itemView.findViewById<ImageView>(R.id.img_indicator_out).show(false)
            itemView.findViewById<TextView>(R.id.tv_amount).text = "+" + item.transactionAmount.formatDouble()
        } else {
            itemView.findViewById<ImageView>(R.id.img_indicator_in).show(false)
            itemView.findViewById<ImageView>(R.id.img_indicator_out).show()
            itemView.findViewById<TextView>(R.id.tv_amount).text = "-" + item.transactionAmount.formatDouble()
        }

        // With no channel the image is cleared, so a recycled row does not show the previous
        // item's channel icon.
        item.transactionChannel?.let {
            itemView.findViewById<ImageView>(R.id.img_channel).setImageDrawable(itemView.context.getDrawableFromUri(it.icon.addUriHead())!!)
        } ?: itemView.findViewById<ImageView>(R.id.img_channel).setImageDrawable(null)

    }

    /**
     * Picks the sender for income and the receiver otherwise; if that is null or empty the
     * description is used, which may itself be null.
     */
    private fun getTips(detail: SdTransactionDetail): String? {
        var tips = if (detail.inOut == 1) detail.transactionUserFrom else detail.transactionUserTo
        if (TextUtils.isEmpty(tips)) {
            tips = detail.desc
        }
        return tips
    }

}
