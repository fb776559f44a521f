/*
 * Handles the bill book count reply of a cloud download: the record count is added to allNum, then
 * an empty result counts this API as done at once, while pages start a worker thread that queries
 * each page in turn. The page loop holds helper.objDownload and waits after each query; the
 * local-add callback takes the same lock, adds to progress and successNum, posts onProgress and
 * calls notify so the loop moves on. All counter updates happen under objDownload.
 */
package com.taldevan.smalldata.backup.cloud

import android.util.Log
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

class ApiBillBookDownloadCallback (
    private val helper: BackupCloudHelper,
    private val allNum: Ref.IntRef,
    private val apiCurr: Ref.IntRef,
    private val apiNum: Int,
    private val syncListener: BackupCloudHelper.SyncListener,
    private val successNum: Ref.IntRef,
    private val baseOnLocal: Boolean?,
    private val progress: Ref.IntRef,
) : Function3<Int, Int, Boolean, Unit> {

    override fun invoke(totalPage: Int, count: Int, flag: Boolean) {
        synchronized(helper.objDownload) {
            // Locked because allNum is a shared reference that other threads may also update.
            allNum.element += count
        }
        Log.d(helper.TAG, "同步下载：账本 -> 开始；总页数：$totalPage；总条数：$count")
        if (totalPage == 0) {
            //没有数据，直接加次数，然后在最后一个位置返回 总数
            synchronized(helper.objDownload) {
                apiCurr.element++
                if (apiCurr.element == apiNum) {
                    helper.runOnUi {
                        syncListener.onFinish(successNum.element, allNum.element)
                    }
                }
            }
        } else {
            thread {
                synchronized(helper.objDownload) {
                    // 循环请求各个页面
                    for (page in 1..totalPage) {
                        Log.d(helper.TAG, "同步下载：账本 $page -> 循环开始")
                        helper.cloudBillBook.netQuery(page, helper.pageSize) { bean ->//进入回调，表明接口返回，等待本地处理结束，锁继续放开
                            Log.d(helper.TAG, "同步下载：账本 $page -> 接口返回")
                            helper.cloudBillBook.localAdd(bean?.list, baseOnLocal) { successInt ->
                                //进入回调，表明本地处理后返回
                                Log.d(helper.TAG, "同步下载：账本 $page -> 处理数据 ；successInt = $successInt")
                                synchronized(helper.objDownload) {
                                    progress.element += successInt
                                    successNum.element += successInt
                                    helper.runOnUi {
                                        syncListener.onProgress(progress.element, allNum.element)
                                    }
                                    //嵌套着synchronized，所以此处需要执行一下外层的 notify
                                    helper.objDownload.notify()
                                }
                            }
                        }
                        Log.d(helper.TAG, "同步下载：账本 $page -> 等待接口")
                        // wait releases objDownload so the local-add callback can take it, and the
                        // loop resumes only after its notify, one page at a time.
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
