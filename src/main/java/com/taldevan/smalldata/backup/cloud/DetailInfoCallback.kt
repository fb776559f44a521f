/*
 * Turns a possibly null page of trade results into page count, total and has-next-page values,
 * reporting 0, 0 and false when null.
 */
package com.taldevan.smalldata.backup.cloud

import com.taldevan.network.bean.ApiPageInfoBean
import com.taldevan.network.bean.ApiTradeBean

internal class DetailInfoCallback(private val callback: (Int, Int, Boolean) -> Unit) :
    (ApiPageInfoBean<ApiTradeBean>?) -> Unit {
    override fun invoke(apiTradeBean: ApiPageInfoBean<ApiTradeBean>?) {
        apiTradeBean?.let {
            callback.invoke(it.pages, it.total, it.hasNextPage)
        } ?: let { callback.invoke(0, 0, false) }
    }
}
