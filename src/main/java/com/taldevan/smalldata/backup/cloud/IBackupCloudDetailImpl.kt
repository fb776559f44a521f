/*
 * Keeps transaction detail records in step between a local database and a remote transaction API.
 * The net methods send one record to the server and, when it is accepted, either mark the local
 * row as synchronized through localUpdate or remove it through localDelete. Add and update each
 * retry as the other when the first call fails. netQuery hands one page of server records to its
 * caller. localAdd merges a list of server records into the database on a pool thread and reports
 * how many it handled on the main thread.
 */
package com.taldevan.smalldata.backup.cloud

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.taldevan.network.BaseApiCallback
import com.taldevan.network.api.ApiTransaction
import com.taldevan.network.bean.ApiPageInfoBean
import com.taldevan.network.bean.ApiTradeBean
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.dbcenter.TradeDetailDbOperate
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.logd
import com.taldevan.smalldata.utils.toApiBean
import com.taldevan.smalldata.utils.toLongSafety
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 数据备份模块具体实现
 */
class IBackupCloudDetailImpl : IBackupCloud<SdTransactionDetail, ApiTradeBean> {

    val TAG = "IBackupCloudDetailImpl"
    /**
     * Bound to the main looper so that localAdd can deliver its count on the main thread after
     * working on a pool thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var apiTransaction: ApiTransaction = ApiTransaction()
    /**
     * Each localAdd call runs its merge loop as one task on this cached pool, so separate calls
     * can run at the same time.
     */
    private val threadPool: ExecutorService = Executors.newCachedThreadPool()
    /**
     * The same database helper serves the update and delete calls from network callbacks and the
     * lookups and writes inside localAdd.
     */
    private var transactionDbOperate: TradeDetailDbOperate = DbManager.createTradeOperate()

    override fun netQuery(pageIndex: Int, pageSize: Int, callback: (ApiPageInfoBean<ApiTradeBean>?) -> Unit) {
        apiTransaction.queryTransaction(pageIndex, pageSize,
            object :
                BaseApiCallback<ApiPageInfoBean<ApiTradeBean>>() {
                // The callback receives whatever page the API returns, which may itself be null.
                override fun onSuccess(data: ApiPageInfoBean<ApiTradeBean>?) {
                    callback(data)
                }

                // Failure is reported as a null page, the same value the caller sees for a
                // successful call that returns no data. Unlike the other failure handlers here,
                // this one returns the base class result rather than true.
                override fun onFailure(code: String, message: String): Boolean {
                    callback(null)
                    return super.onFailure(code, message)
                }
            })
    }

    override fun netAdd(sdBean: SdTransactionDetail, callback: (isSuccess: Boolean)-> Unit) {
        apiTransaction.addTransaction(sdBean.toApiBean(), object : BaseApiCallback<Any>() {
            override fun onSuccess(data: Any?) {
                localUpdate(sdBean)
                callback(true)
            }

            // The callback reports false only when both the add and the fallback update fail.
            // Either success marks the local row synchronized first.
            override fun onFailure(code: String, message: String): Boolean {
                //数据已存在再次添加会失败，直接调用修改数据
                apiTransaction.updateTransaction(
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

                    })
                // True is returned even though the fallback update has only been started, not
                // completed.
                return true
            }
        })
    }

    override fun netUpdate(sdBean: SdTransactionDetail, callback: (isSuccess: Boolean)-> Unit) {
        apiTransaction.updateTransaction(sdBean.toApiBean(), object : BaseApiCallback<Any>() {
            override fun onSuccess(data: Any?) {
                localUpdate(sdBean)
                callback(true)
            }

            // The reverse of netAdd: a failed update is retried as an add. The caller sees false
            // only when both requests fail.
            override fun onFailure(code: String, message: String): Boolean {
                apiTransaction.addTransaction(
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

                    })
                return true
            }
        })
    }

    /**
     * The server call uses only the transaction id; the full bean is kept for the local delete.
     */
    override fun netDelete(sdBean: SdTransactionDetail, callback: (isSuccess: Boolean)-> Unit) {
        val transactionId = sdBean.transactionId
        apiTransaction.deleteTransaction(transactionId, object : BaseApiCallback<Any>() {
            override fun onSuccess(data: Any?) {
                // The caller's callback runs before the local delete is issued.
                callback(true)
                localDelete( sdBean)
            }

            override fun onFailure(code: String, message: String): Boolean {
                // Every failure code other than this one reports false and leaves the local row in
                // place.
                val isSuccess = "40005" == code //数据不存在也需要本地数据删除
                callback(isSuccess)
                if (isSuccess) {
                    localDelete(sdBean)
                }
                return true
            }

        })
    }

    override fun localUpdate(sdBean: SdTransactionDetail) {
        // Zero is the synchronized state, the same value localAdd gives to records pulled from the
        // cloud. The bean is changed in place before it is written.
        sdBean.synchronizeState = 0
        transactionDbOperate.update(sdBean) {}
    }

    override fun localDelete(sdBean: SdTransactionDetail) {
        transactionDbOperate.delete(sdBean) {}
    }

    /**
     * A null or empty list reports zero straight away on the calling thread. Any other list
     * reports its count later on the main thread.
     */
    override fun localAdd(listApiBean: List<ApiTradeBean>?, baseOnLocal: Boolean?, callback: ((succCount: Int) -> Unit)?) {
        if (listApiBean.isNullOrEmpty()) {
            callback?.invoke(0)
            return
        }

        threadPool.execute {
            var success = 0
            for (bean in listApiBean) {

                val transactionId = bean.transactionId
                // A null from toLongSafety marks the id as invalid, and the checks below skip that
                // record.
                val transactionClassifyId = bean.classificationId.toLongSafety()
                val transactionClassifyTypeId = bean.classificationTypeId.toLongSafety()
                val transactionTime = bean.transactionTime
                val noteTime = bean.noteTime
                val transactionAmount = bean.transactionAmount
                val userFrom = bean.transactionUserFrom
                val userTo = bean.transactionUserTo
                val transactionChannelId = bean.payChannelId.toLongSafety()
                val inout = bean.inOut
                val syncState = 0 //云端取下来的数据认为是已同步的数据
                val longitude = bean.longitude
                val latitude = bean.latitude
                val desc = bean.desc
                val billBookId = bean.billBookId

                if (TextUtils.isEmpty(transactionId)) {
                    logd(TAG, "transactionId 无效")
                    continue
                }

                if (transactionClassifyId==null) {
                    logd(TAG, "transactionClassifyId 无效")
                    continue
                }

                if (transactionClassifyTypeId==null) {
                    logd(TAG, "transactionClassifyTypeId 无效")
                    continue
                }

                // An empty userFrom, userTo or desc is only logged; the record is still stored
                // with that value.
                if (TextUtils.isEmpty(userFrom)) {
                    logd(TAG, "userFrom 为空")
                }

                if (TextUtils.isEmpty(userTo)) {
                    logd(TAG, "userTo 为空")
                }

                if (transactionChannelId==null) {
                    logd(TAG, "transactionChannelId 无效")
                    continue
                }

                if (TextUtils.isEmpty(desc)) {
                    logd(TAG, "desc 为空")
                }

                logd(TAG, "transactionId = $transactionId; " +
                            "transactionClassifyId = $transactionClassifyId; " +
                            "transactionClassifyTypeId = $transactionClassifyTypeId; " +
                            "transactionTime = $transactionTime; " +
                            "noteTime = $noteTime; " +
                            "transactionAmount = $transactionAmount; " +
                            "userFrom = $userFrom; " +
                            "userTo = $userTo; " +
                            "transactionChannelId = $transactionChannelId; " +
                            "inout = $inout; " +
                            "syncState = $syncState; " +
                            "longitude = $longitude; " +
                            "latitude = $latitude ")

                // The transaction id, not the database key, decides whether the record is inserted
                // or merged.
                val dbBean = transactionDbOperate.queryById(transactionId)

                if (dbBean == null) {
                    // The key is passed as null, and the values follow the constructor's order, in
                    // which inout comes before the channel id.
                    val sdBean = SdTransactionDetail(
                        null,
                        transactionId,
                        transactionClassifyId,
                        transactionClassifyTypeId,
                        transactionTime,
                        noteTime,
                        transactionAmount,
                        userFrom,
                        userTo,
                        inout,
                        transactionChannelId,
                        syncState,
                        longitude,
                        latitude,
                        billBookId,
                        desc
                    )
                    transactionDbOperate.insert(sdBean, null)
                } else {
                    // A non-null baseOnLocal decides directly: true keeps the local row and false
                    // overwrites it. When it is null, the newer noteTime wins, and a tie keeps the
                    // local row. For example, local 200 against incoming 150 keeps the local row,
                    // while incoming 250 replaces it.
                    val keepLocal = baseOnLocal ?: (dbBean.noteTime >= noteTime)
                    if (!keepLocal) {
                        // Every field is copied, so the stored row matches the server record and
                        // is marked synchronized.
                        dbBean.transactionId = transactionId
                        dbBean.classificationId = transactionClassifyId
                        dbBean.classificationTypeId = transactionClassifyTypeId
                        dbBean.transactionTime = transactionTime
                        dbBean.noteTime = noteTime
                        dbBean.transactionAmount = transactionAmount
                        dbBean.transactionUserFrom = userFrom
                        dbBean.transactionUserTo = userTo
                        dbBean.inOut = inout
                        dbBean.transactionChannelId = transactionChannelId
                        dbBean.synchronizeState = syncState
                        dbBean.longitude = longitude
                        dbBean.latitude = latitude
                        dbBean.billBookId = billBookId
                        dbBean.desc = desc
                        transactionDbOperate.update(dbBean, null)
                    }
                }

                // The count includes records whose local copy was kept unchanged. Only records
                // skipped by the checks above are left out.
                success++

            }

            // The callback runs on the main thread after the whole list has been processed.
            handler.post {
                callback?.invoke(success)
            }
        }

    }
}
