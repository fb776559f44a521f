/*
 * Keeps budget records in step between the local database and the remote budget API. netAdd and
 * netUpdate send one local record, try the opposite server call if the first fails, and on success
 * call localUpdate to mark the row synced. netDelete removes the local row only after the server
 * confirms the delete or reports the record gone. netQuery fetches server records page by page,
 * and localAdd merges such a list into the database on a background thread, then posts a count to
 * the main thread.
 */
package com.taldevan.smalldata.backup.cloud

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.taldevan.network.BaseApiCallback
import com.taldevan.network.api.ApiBudget
import com.taldevan.network.bean.ApiBudgetBean
import com.taldevan.network.bean.ApiPageInfoBean
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.toApiBean
import java.util.concurrent.Executors

/**
 * Describe: 预算的归档相关
 */
class IBackupCloudBudgetImpl : IBackupCloud<SdBudget, ApiBudgetBean> {
    val TAG = "IBackupCloudBudgetImpl"

    /**
     * Bound to the main looper; its only use is to deliver localAdd's count back to the main
     * thread.
     */
    var handler = Handler(Looper.getMainLooper())

    var apiBudget = ApiBudget()

    /**
     * Cached pool: each localAdd call processes its whole list as one task on one pooled thread.
     */
    private val threadPool = Executors.newCachedThreadPool()
    var budgetDbOperate = DbManager.createBudgetOperate()

    override fun netQuery(
        pageIndex: Int,
        pageSize: Int,
        callback: (pageInfo: ApiPageInfoBean<ApiBudgetBean>?) -> Unit
    ) {
        apiBudget.queryBudget(
            pageIndex,
            pageSize,
            object : BaseApiCallback<ApiPageInfoBean<ApiBudgetBean>>() {
                override fun onSuccess(data: ApiPageInfoBean<ApiBudgetBean>?) {
                    callback(data)
                }

                // A failure passes null to the caller, the same value a successful reply with no
                // data gives, then keeps the base class's return value.
                override fun onFailure(code: String, message: String): Boolean {
                    callback(null)
                    return super.onFailure(code, message)
                }
            })
    }

    /**
     * Tries an add first and retries as an update if the add fails, so the callback gets false
     * only when both calls fail.
     */
    override fun netAdd(sdBean: SdBudget, callback: (isSuccess: Boolean) -> Unit) {
        apiBudget.addBudget(sdBean.toApiBean(), object : BaseApiCallback<Any>() {
            override fun onSuccess(data: Any?) {
                // The local row is marked synced before success is reported to the caller.
                localUpdate(sdBean)

                callback(true)
            }

            // Unlike netQuery, failure handlers here return true instead of deferring to the base
            // class.
            override fun onFailure(code: String, message: String): Boolean {
                apiBudget.updateBudget(
                    sdBean.toApiBean(),
                    object : BaseApiCallback<Any>() {
                        override fun onSuccess(data: Any?) {
                            localUpdate(sdBean)

                            callback(true)
                        }

                        override fun onFailure(code: String, message: String): Boolean {
                            callback(false)
                            return true
                        }
                    },
                )
                return true
            }
        })
    }

    /**
     * Mirror of netAdd: tries an update first and falls back to an add, so a record the server
     * lacks is still created.
     */
    override fun netUpdate(sdBean: SdBudget, callback: (isSuccess: Boolean) -> Unit) {
        apiBudget.updateBudget(sdBean.toApiBean(), object : BaseApiCallback<Any>() {
            override fun onSuccess(data: Any?) {
                localUpdate(sdBean)

                callback(true)
            }

            override fun onFailure(code: String, message: String): Boolean {
                apiBudget.addBudget(sdBean.toApiBean(), object : BaseApiCallback<Any>() {
                    override fun onSuccess(data: Any?) {
                        localUpdate(sdBean)

                        callback(true)
                    }

                    override fun onFailure(code: String, message: String): Boolean {
                        callback(false)
                        return true
                    }
                })
                return true
            }
        })
    }

    override fun netDelete(sdBean: SdBudget, callback: (isSuccess: Boolean) -> Unit) {
        // Only budgetId is sent; the other fields of the record are not used for the delete.
        apiBudget.deleteBudget(sdBean.budgetId, object : BaseApiCallback<Any>() {
            override fun onSuccess(data: Any?) {
                // Here the caller is told first and the local row is deleted afterwards, the
                // reverse of the order netAdd uses.
                callback(true)

                localDelete(sdBean)
            }

            override fun onFailure(code: String, message: String): Boolean {
                // "40105": the record no longer exists on the server, treat as deleted
                val isSuccess = "40105" == code

                // For any code other than 40105 the local row is left in place.
                callback(isSuccess)
                if (isSuccess) {
                    localDelete(sdBean)
                }
                return true
            }
        })
    }

    override fun localUpdate(sdBean: SdBudget) {
        // 0 is also the state localAdd writes for rows taken from the server, so a row with state
        // 0 matches what the server holds.
        sdBean.synchronizeState = 0
        budgetDbOperate.update(sdBean) {
            Log.d(TAG, "localUpdate() called $it")
        }
    }

    override fun localDelete(sdBean: SdBudget) {
        budgetDbOperate.delete(sdBean) {
            Log.d(TAG, "localDelete() called $it")
        }
    }

    /**
     * baseOnLocal decides conflicts with existing local rows: true keeps every local row, false
     * always overwrites it with the server row, and null compares updateTime.
     */
    override fun localAdd(
        listApiBean: List<ApiBudgetBean>?,
        baseOnLocal: Boolean?,
        callback: ((result: Int) -> Unit)?,
    ) {
        // An empty or null list reports 0 at once on the calling thread, not through the handler.
        if (listApiBean.isNullOrEmpty()){
            callback?.invoke(0)
            return
        }
        threadPool.execute(object : Runnable {
            override fun run() {
                var result = 0
                listApiBean.forEach { itemBean ->
                    val budgetId = itemBean.budgetId
                    val year = itemBean.year.toLong()
                    val month = itemBean.month.toLong()

                    val amountIn = itemBean.amountIn
                    val amountOut = itemBean.amountOut

                    val updateTime = itemBean.updateTime
                    val updateCount = itemBean.updateCount

                    val syncState = 0
                    val desc = itemBean.desc

                    // Rows with no budgetId or with year 0 are skipped and not counted, while an
                    // empty desc is only logged.
                    if (TextUtils.isEmpty(budgetId)) {
                        logi(TAG, "budgetId 无效")
                        return@forEach
                    }
                    if (year == 0L) {
                        logi(TAG, "year 无效")
                        return@forEach
                    }
                    if (TextUtils.isEmpty(desc)) {
                        logi(TAG, "desc 为空")
                    }
                    logi(
                        TAG,
                        "budgetId = $budgetId; year = $year; month = $month; amountIn = $amountIn; amountOut = $amountOut; updateTime = $updateTime; updateCount = $updateCount; syncState = $syncState; desc = $desc",
                    )
                    val localBean = budgetDbOperate.queryById(budgetId)
                    if (localBean == null) {
                        // The first argument is null, so the database assigns the row's key.
                        val budget = SdBudget(
                            null,
                            budgetId,
                            year,
                            month,
                            amountIn,
                            amountOut,
                            updateTime,
                            updateCount,
                            syncState,
                            desc,
                        )
                        budgetDbOperate.insert(budget)
                    } else {
                        // Example with baseOnLocal null: local updateTime 500 and server 400 keeps
                        // the local row, and equal times also keep it, so only a strictly newer
                        // server row overwrites.
                        val isKeepLocalData = baseOnLocal
                            ?: (localBean.updateTime >= updateTime)
                        if (!isKeepLocalData) {
                            localBean.budgetId = budgetId
                            localBean.year = year
                            localBean.month = month
                            localBean.amountIn = amountIn
                            localBean.amountOut = amountOut
                            localBean.updateTime = updateTime
                            localBean.updateCount = updateCount
                            localBean.synchronizeState = syncState
                            localBean.desc = desc

                            budgetDbOperate.update(localBean)
                        }
                    }
                    // Counts every row that passed validation, including existing rows left
                    // unchanged.
                    result++
                }
                // The count is posted to the main thread after the whole list has been processed.
                handler.post { callback?.invoke(result) }
            }
        })
    }

}
