/*
 * Binds saved transaction templates, showing the template name and, when a classification type
 * exists, an icon loaded from that type's iconSelected URI with a head added by addUriHead.
 * onCreateViewHolder inflates a separate date layout whenever the view type equals ITEM_TYPE_DATE,
 * and otherwise defers to the base adapter. getItemViewType passes straight through to the base
 * class.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.greendao.SdTransactionTemplate
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.getDrawableFromUri

class TemplateListAdapter : QuickAdapter<SdTransactionTemplate, DefaultViewHolder>(R.layout.item_template, mutableListOf()) {
    val ITEM_TYPE_DATE = 0X1111

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
        return if(viewType == ITEM_TYPE_DATE) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_trade_date, parent, false)
            DefaultViewHolder(itemView)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun convert(viewHolder: DefaultViewHolder?, item: SdTransactionTemplate) {

        viewHolder!!.itemView.apply {

            // The icon is set only when a classification type exists; otherwise the ImageView
            // is cleared.
            item.classificationType?.apply {

                val imgIcon = findViewById<ImageView>(R.id.img_icon)
                // The non-null assertion throws NullPointerException if getDrawableFromUri yields
                // no drawable.
                imgIcon.setImageDrawable(getDrawableFromUri(context, addUriHead(iconSelected))!!)
            } ?: findViewById<ImageView>(R.id.img_icon).setImageDrawable(null)

            val tvName = findViewById<TextView>(R.id.tv_name)
            tvName.text = item.templateName
        }
    }

    /**
     * inOut 1 picks transactionUserFrom and any other value picks transactionUserTo; if that name
     * is null or empty, desc is returned instead, which may itself be null.
     */
    private fun getTips(detail: SdTransactionTemplate): String?{
        var name = when (detail.inOut) {
            1 -> detail.transactionUserFrom
            else -> detail.transactionUserTo
        }

        if (TextUtils.isEmpty(name))
            name = detail.desc

        return name
    }
}
