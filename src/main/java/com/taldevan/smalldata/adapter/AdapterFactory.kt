/*
 * Picks the adapter for transaction-detail lists from the global bill style: the card adapter when
 * SdApplication.billType equals BILL_TYPE_CARD ("1"), and the classical list adapter for any other
 * value.
 */
package com.taldevan.smalldata.adapter

import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.adapter.recycleviewadapter.TradeListAdapter
import com.taldevan.smalldata.adapter.recycleviewadapter.TradeListCardAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.greendao.SdTransactionDetail

class AdapterFactory {

    companion object {
        const val BILL_TYPE_CLASSICAL = "0"
        const val BILL_TYPE_CARD = "1"

        fun createTransactionAdapter(): QuickAdapter<SdTransactionDetail, DefaultViewHolder> =
            if (BILL_TYPE_CARD == SdApplication.billType) TradeListCardAdapter() else TradeListAdapter()
    }
}
