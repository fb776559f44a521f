/*
 * Copies database entities into network beans, field by field, for sending to the API.
 */
package com.taldevan.smalldata.utils

import com.taldevan.network.bean.ApiBudgetBean
import com.taldevan.network.bean.ApiTranslationBean
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.greendao.SdTransactionDetail

class ConvertUtils {
    companion object {

        /**
         * year and month are converted with toInt(), and the other fields are passed through
         * positionally, so their order must match ApiBudgetBean's constructor.
         */
        fun convertBudget(sdBudget: SdBudget): ApiBudgetBean {
            return ApiBudgetBean(
                    sdBudget.budgetId,
                    sdBudget.year.toInt(),
                    sdBudget.month.toInt(),
                    sdBudget.amountIn,
                    sdBudget.amountOut,
                    sdBudget.updateTime,
                    sdBudget.updateCount,
                    sdBudget.desc

            )
        }

        /**
         * The three ids are turned into strings through templates, so an id of 5 becomes "5".
         * noteTime fills two consecutive parameters, and the order must match ApiTranslationBean's
         * constructor.
         */
        fun convertDetail(detail: SdTransactionDetail): ApiTranslationBean {
            return ApiTranslationBean(
                    detail.transactionId,
                    "${detail.classificationId}",
                    "${detail.classificationTypeId}",
                    detail.transactionTime,
                    detail.noteTime,
                    detail.noteTime,
                    detail.transactionAmount,
                    detail.transactionUserFrom,
                    detail.transactionUserTo,
                    detail.inOut,
                    "${detail.transactionChannelId}",
                    detail.longitude,
                    detail.latitude,
                    detail.desc
            )
        }

    }
}
