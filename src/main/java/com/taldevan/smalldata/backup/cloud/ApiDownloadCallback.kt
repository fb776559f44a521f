/*
 * Runs the same paged download flow as the bill book callback, but for budget records: the count
 * is added to allNum, then a worker thread holding helper.objDownload calls netQuery for each page
 * and waits after each call. Each query gets an ApiDownloadPageCallback built from the page number
 * and this callback, and the call that raises apiCurr to apiNum reports onFinish.
 */
package com.taldevan.smalldata.backup.cloud

import android.util.Log
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

class ApiDownloadCallback(
    val helper: BackupCloudHelper,
    val allNum: Ref.IntRef,
    val apiCurr: Ref.IntRef,
    val apiNum: Int,
    val syncListener: BackupCloudHelper.SyncListener,
    val successNum: Ref.IntRef,
    val baseOnLocal: Boolean?,
    val progress: Ref.IntRef,
) : Function3<Int, Int, Boolean, Unit> {

    override fun invoke(totalPage: Int, count: Int, flag: Boolean) {
        synchronized(helper.objDownload) {
            allNum.element += count
        }
        Log.d(helper.TAG, "同步下载：预算 -> 开始；总页数：$totalPage；总条数：$count")
        if (totalPage == 0) {
            //没有数据，直接加次数，然后在最后一个位置返回 总数
            synchronized(helper.objDownload) {
                apiCurr.element++
                if (apiCurr.element == apiNum) {
                    // The empty case reports through ApiDownloadFinishAction, while the paged case
                    // below posts onFinish directly.
                    helper.runOnUi(ApiDownloadFinishAction(this))
                }
            }
        } else {
            thread {
                synchronized(helper.objDownload) {
                    // 循环请求各个页面
                    for (page in 1..totalPage) {
                        Log.d(helper.TAG, "同步下载：预算 $page -> 循环开始")
                        helper.cloudBudget.netQuery(page, helper.pageSize, ApiDownloadPageCallback(page, this))
                        Log.d(helper.TAG, "同步下载：预算 $page -> 等待接口")
                        // wait releases objDownload and blocks this thread until a holder of the
                        // lock calls notify.
                        helper.objDownload.wait()//等待结束，与分页查询回调是相同的锁
                    }
                    apiCurr.element++
                    if (apiCurr.element == apiNum) {
                        helper.runOnUi {
                            syncListener.onFinish(successNum.element, allNum.element)
                        }
                    }
                }
            }

        }
    }

}
