/*
 * Binds statistics rows, each showing a name, an amount, its share of the total, an item count and
 * a horizontal bar coloured from the item's colour string. Every bound row first gets 10f rounded
 * corners on its root view. The share and the bar length depend on totalAmount and maxAmount. The
 * bar spans the screen's real width less 20dp, scaled by the item's amount divided by maxAmount.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.beanjava.StatisticsData
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.DensityUtil
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.formatPresent3
import com.taldevan.smalldata.utils.setRound

class ItemStatisticsAdapter : QuickAdapter<StatisticsData, DefaultViewHolder>(R.layout.item_statistics , mutableListOf()){
    /**
     * Neither field is computed here; callers must set both before rows are bound, and a later
     * change only reaches rows bound after it.
     */
    var totalAmount: Double = 0.0
    var maxAmount:Double = 0.0

    override fun convert(helper: DefaultViewHolder?, item: StatisticsData?) {
        helper?.itemView?.run {
            setRound(this, 10f)
        }

        helper?.apply {
            val tvName = getView<TextView>(R.id.tv_name)
            val tvPresent = getView<TextView>(R.id.tv_present)
            val tvNumber = getView<TextView>(R.id.tv_number)
            val tvAmount = getView<TextView>(R.id.tv_amount)
            val tvProgressBar = getView<TextView>(R.id.tv_progress_bar)

            tvName.text = item!!.name
            tvAmount?.text = formatDouble(item.amount)
            // The share is a ratio, e.g. 30 of a total of 200 passes 0.15 to formatPresent3.
            tvPresent.text = formatPresent3(item.amount / totalAmount)
            tvNumber.text = item.number.toString() + "笔"

            // Hidden first so a recycled row never keeps a visible bar when maxAmount is not
            // positive.
            tvProgressBar.visibility = View.GONE

            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
            tvProgressBar.setBackgroundColor(Color.parseColor(item.color))

            val totalWidth = DensityUtil.getScreenRealWidth(mContext) - DensityUtil.dip2px(mContext, 20f)
            logi(TAG,"totalWidth = $totalWidth")

            if (maxAmount > 0){
                val layoutParams = tvProgressBar.layoutParams
                // Example: totalWidth 1040 px, amount 30 and maxAmount 120 give a bar 260 px wide;
                // the result is truncated toward zero.
                layoutParams.width = ( totalWidth * (item.amount / maxAmount) ).toInt()
                tvProgressBar.visibility = View.VISIBLE
                tvProgressBar.layoutParams = layoutParams
            }

        }
    }

}
