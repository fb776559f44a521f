/*
 * Turns a possibly null page of budget results into page count, total and has-next-page values,
 * reporting 0, 0 and false when the page is null.
 */
package com.taldevan.smalldata.backup.cloud

import com.taldevan.network.bean.ApiBudgetBean
import com.taldevan.network.bean.ApiPageInfoBean

internal class BudgetInfoCallback(private val callback: (Int, Int, Boolean) -> Unit) :
    (ApiPageInfoBean<ApiBudgetBean>?) -> Unit {
    override fun invoke(apiBudgetBean: ApiPageInfoBean<ApiBudgetBean>?) {
        apiBudgetBean?.let {
            callback.invoke(it.pages, it.total, it.hasNextPage)
        } ?: let { callback.invoke(0, 0, false) }
    }
}
