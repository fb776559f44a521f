/*
 * Turns a possibly null page of bill book results into page count, total and has-next-page values,
 * reporting 0, 0 and false when the page is null.
 */
package com.taldevan.smalldata.backup.cloud

import com.taldevan.network.bean.ApiBillBookBean
import com.taldevan.network.bean.ApiPageInfoBean

internal class BillBookInfoCallback(private val callback: (Int, Int, Boolean) -> Unit) :
    (ApiPageInfoBean<ApiBillBookBean>?) -> Unit {
    override fun invoke(apiBillBookBean: ApiPageInfoBean<ApiBillBookBean>?) {
        apiBillBookBean?.let {
            callback.invoke(it.pages, it.total, it.hasNextPage)
        } ?: let { callback.invoke(0, 0, false) }
    }
}
