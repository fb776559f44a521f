/*
 * Backs up bill books to the cloud by pairing remote API calls with local database writes. Add and
 * update each fall back to the other on failure, and every successful remote write is followed by
 * localUpdate, which marks the row synchronized. A delete removes the local row once the server
 * reports success or failure code 40205. localAdd merges a downloaded list into the database on a
 * background pool and posts the merged count back through the main-thread handler.
 */
package com.taldevan.smalldata.backup.cloud

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.taldevan.network.BaseApiCallback
import com.taldevan.network.api.ApiBillBook
import com.taldevan.network.bean.ApiBillBookBean
import com.taldevan.network.bean.ApiPageInfoBean
import com.taldevan.smalldata.dbcenter.BillBookDbOperate
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.toApiBean

import java.util.concurrent.Executors

class IBackupCloudBillBookImpl : IBackupCloud<SdBillBook, ApiBillBookBean> {

    val TAG = "IBackupCloudBillBookImpl"

    /**
     * Main-looper handler that delivers localAdd's result count on the main thread after the
     * background merge finishes.
     */
    var handler = Handler(Looper.getMainLooper())

    // 网络api
    var apiBillBook = ApiBillBook()

    private var threadPool = Executors.newCachedThreadPool()

    // 数据库操作
    var billBookDbOperate: BillBookDbOperate = DbManager.createBillBookOperate()

    /**
     * Forwards the page on success and null on failure, so callers receive null on failure and
     * also whenever onSuccess delivers null.
     */
    override fun netQuery(
        pageIndex: Int,
        pageSize: Int,
        callback: (ApiPageInfoBean<ApiBillBookBean>?) -> Unit
    ) {
        apiBillBook.queryBillBook(
            pageIndex,
            pageSize,
            object : BaseApiCallback<ApiPageInfoBean<ApiBillBookBean>>() {
                override fun onSuccess(data: ApiPageInfoBean<ApiBillBookBean>?) {
                    callback.invoke(data)
                }

                override fun onFailure(code: String, message: String): Boolean {
                    callback.invoke(null)
                    return super.onFailure(code, message)
                }
            })
    }

    /**
     * Tries an add first and, if the server rejects it, retries the same bean as an update; the
     * callback fires once, with true if either call succeeds and localUpdate already done.
     */
    override fun netAdd(sdBean: SdBillBook, callback: (Boolean) -> Unit) {
        apiBillBook.addBillBook(sdBean.toApiBean(), object : BaseApiCallback<Any>() {
            override fun onSuccess(data: Any?) {
                // 更新本地数据
                localUpdate(sdBean)
                callback.invoke(true)
            }

            override fun onFailure(code: String, message: String): Boolean {
                // 添加失败时改为更新
                apiBillBook.updateBillBook(
                    sdBean.toApiBean(),
                    object : BaseApiCallback<Any>() {
                        override fun onSuccess(data: Any?) {
                            // 更新本地数据
                            localUpdate(sdBean)
                            callback.invoke(true)
                        }

                        override fun onFailure(code: String, message: String): Boolean {
                            callback.invoke(false)
                            return true
                        }
                    })
                return true
            }
        })
    }

    /**
     * Mirror of netAdd: update first, then add if the update fails, with the same single
     * true-or-false callback.
     */
    override fun netUpdate(sdBean: SdBillBook, callback: (Boolean) -> Unit) {
        apiBillBook.updateBillBook(sdBean.toApiBean(), object : BaseApiCallback<Any>() {
            override fun onSuccess(data: Any?) {
                // 更新本地数据
                localUpdate(sdBean)
                callback.invoke(true)
            }

            override fun onFailure(code: String, message: String): Boolean {
                // 更新失败时改为添加
                apiBillBook.addBillBook(sdBean.toApiBean(), object : BaseApiCallback<Any>() {
                    override fun onSuccess(data: Any?) {
                        // 更新本地数据
                        localUpdate(sdBean)
                        callback.invoke(true)
                    }

                    override fun onFailure(code: String, message: String): Boolean {
                        callback.invoke(false)
                        return true
                    }
                })
                return true
            }
        })
    }

    /**
     * Deletes remotely by billBookId; on success the callback is invoked before localDelete, the
     * reverse of the order used by add and update.
     */
    override fun netDelete(sdBean: SdBillBook, callback: (Boolean) -> Unit) {
        apiBillBook.deleteBillBook(sdBean.billBookId, object : BaseApiCallback<Any>() {
            override fun onSuccess(data: Any?) {
                callback.invoke(true)
                localDelete(sdBean)
            }

            override fun onFailure(code: String, message: String): Boolean {
                // Failure code 40205 is counted as success, so the caller receives true and the
                // local row is still deleted; any other code leaves the row in place.
                val success = "40205" == code
                callback.invoke(success)
                if (success) {
                    localDelete(sdBean)
                }

                return true
            }
        })
    }

    /**
     * Sets synchronizeState to 0 on the passed bean itself before writing it, so any caller
     * holding that bean sees the change.
     */
    override fun localUpdate(sdBean: SdBillBook) {
        // 已同步
        sdBean.synchronizeState = 0
        billBookDbOperate.update(sdBean) {
            Log.d(TAG, "localUpdate() called $it")
        }
    }

    override fun localDelete(sdBean: SdBillBook) {
        // 删除数据库中的数据
        billBookDbOperate.delete(sdBean) {
            Log.d(TAG, "localDelete() called $it")
        }
    }

    /**
     * Null or empty input calls back 0 at once on the calling thread; otherwise the merge runs on
     * threadPool and the count arrives later through handler.
     */
    override fun localAdd(
        listApiBean: List<ApiBillBookBean>?,
        baseOnLocal: Boolean?,
        callback: ((Int) -> Unit)?
    ) {
        if (null == listApiBean || listApiBean.isEmpty()) {
            callback?.invoke(0)
            return
        }

        val runnable = Runnable {
            // Counts every entry with a non-empty billBookId, whether it was inserted, overwritten
            // or left as is because the local copy wins.
            var successCount = 0
            listApiBean.forEach { bean ->
                val billBookId = bean.billBookId
                val name = bean.name
                val state = bean.state
                val imageIconId = bean.imageIconId
                val createTime = bean.createTime
                val updateTime = bean.updateTime
                val type = bean.type
                val syncState = 0// 备份数据的话设为已同步
                val desc = bean.desc

                // An empty billBookId is the only check that skips an entry, since the id is the
                // key that queryById looks up.
                if (TextUtils.isEmpty(billBookId)) {
                    logi(TAG, "billBookId 无效")
                    return@forEach
                }
                // An empty name, imageIconId or desc is only logged; the entry is still stored
                // with those values.
                if (TextUtils.isEmpty(name)) {
                    logi(TAG, "name 为空")
                }
                if (TextUtils.isEmpty(imageIconId)) {
                    logi(TAG, "imageIconId 为空")
                }
                if (TextUtils.isEmpty(desc)) {
                    logi(TAG, "desc 为空")
                }

                logi(
                    TAG,
                    "billBookId = $billBookId; name = $name; state = $state; imageIconId = $imageIconId; " +
                            "createTime = $createTime; updateTime = $updateTime; type = $type; syncState = $syncState; desc = $desc"
                )

                // 查询是否已有相同ID的账本
                val existData = billBookDbOperate.queryById(billBookId)
                if (null == existData) {
                    // No row with this billBookId exists, so a new one is built with null as the
                    // first constructor argument and the backup's fields.
                    val newData = SdBillBook(
                        null, billBookId, name, state, imageIconId, createTime,
                        type, syncState, desc, updateTime
                    )
                    // 没有就添加
                    billBookDbOperate.insert(newData)
                } else {  // 有就更新
                    // 如果没有明确指要按照哪一方为准，按照更新时间判断
                    val onLocal = (baseOnLocal ?: (existData.updateTime >= updateTime))
                    // 不以本地为准时用备份数据覆盖
                    if (!onLocal) {
                        // Reached only when the local row does not win: with baseOnLocal null, a
                        // local updateTime of 100 against a backup's 150 gives onLocal false and
                        // every field is overwritten, while equal times keep the local row.
                        existData.billBookId = billBookId
                        existData.name = name
                        existData.state = state
                        existData.imageIconId = imageIconId
                        existData.createTime = createTime
                        existData.type = type
                        existData.synchronizeState = syncState
                        existData.desc = desc
                        existData.updateTime = updateTime

                        billBookDbOperate.update(existData)
                    }
                }
                successCount++
            }

            // Posted once after the whole list is processed, so the caller gets a single total
            // rather than per-entry results.
            handler.post {
                callback?.invoke(successCount)
            }
        }

        threadPool.execute(runnable)
    }
}
