/*
 * Binds one transaction detail per row of a receipt list: the counterparty, the time, the channel
 * name, a signed amount and an optional remark.
 */
package com.taldevan.smalldata.adapter.recycleviewadapter

import android.content.Context
import android.text.TextUtils
import com.taldevan.smalldata.R
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.base.BindingViewHolder
import com.taldevan.smalldata.databinding.ItemReceiptBinding
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.getCounterparty
import com.taldevan.smalldata.utils.formatDate
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.show

class ItemReceiptAdapter(context: Context) : BaseBindingViewAdapter<ItemReceiptBinding, SdTransactionDetail>(context){

    override fun convertView(
        holder: BindingViewHolder,
        binding: ItemReceiptBinding,
        position: Int,
        data: SdTransactionDetail
    ) {
        binding.tvOther.text = data.getCounterparty()
        binding.tvTimeTrade.text = data.transactionTime.formatDate("HH:mm")
        binding.tvPayChannel.text = data.transactionChannel.name
        // An inOut of 1 gets a plus sign and every other value gets a minus sign, placed ahead of
        // the formatDouble text of transactionAmount.
        binding.tvAmount.text = (if(data.inOut==1)"+" else "-")+data.transactionAmount.formatDouble()
        val desc = data.desc
        binding.tvRemark.text = "备注："+desc
        // The label always gets the 备注： prefix, but show is passed false when desc is null or
        // empty, since TextUtils.isEmpty treats null as empty.
        binding.tvRemark.show(!TextUtils.isEmpty(desc))
    }

    override fun getLayoutId(): Int {
        return R.layout.item_receipt
    }
}
