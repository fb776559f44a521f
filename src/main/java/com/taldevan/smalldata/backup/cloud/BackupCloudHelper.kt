/*
 * Downloads cloud backups into local storage and starts uploads, reporting progress to a
 * SyncListener. apiUpload hands all upload work to an ApiUploadTask on a new thread. apiDownload
 * handles three kinds of data: details, budgets and bill books. For each kind it first queries
 * page 1 to learn the page count and total. It then starts a worker thread that fetches each page
 * in order and stores it through localAdd. The shared counters are guarded by objDownload, each
 * kind bumps apiCurr once when it is done, and onFinish is posted when all three kinds have
 * finished.
 */
package com.taldevan.smalldata.backup.cloud

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.taldevan.smalldata.dbcenter.BillBookDbOperate
import com.taldevan.smalldata.dbcenter.BudgetDbOperate
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.dbcenter.TradeDetailDbOperate
import kotlin.concurrent.thread

class BackupCloudHelper {
    val TAG = "BackupCloudHelper"
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Each cloud accessor gives apiDownload two calls: netQuery(page, size, callback) to fetch a
     * page, and localAdd(list, baseOnLocal, callback) to store it and report how many rows were
     * written.
     */
    internal var cloudDetail: IBackupCloudDetailImpl = IBackupCloudDetailImpl()
    internal var cloudBudget: IBackupCloudBudgetImpl = IBackupCloudBudgetImpl()
    internal var cloudBillBook: IBackupCloudBillBookImpl = IBackupCloudBillBookImpl()

    internal var budgetDbOperate: BudgetDbOperate = DbManager.createBudgetOperate()
    internal var transactionDbOperate: TradeDetailDbOperate = DbManager.createTradeOperate()
    internal var billBookDbOperate: BillBookDbOperate = DbManager.createBillBookOperate()

    /**
     * Used for both the first count query and every page query, so page indexes from both line up.
     */
    internal val pageSize = 20

    /**
     * apiDownload invokes both callbacks through runOnUi, so they run on the main thread.
     */
    interface SyncListener {
        fun onProgress(progress: Int, total: Int)

        fun onFinish(success: Int, total: Int)
    }

    private var downloadListener: SyncListener? = null

    /**
     * API 数据上传
     */
    fun apiUpload(syncListener: SyncListener) {
        // The helper itself and the listener are passed to ApiUploadTask, which runs on its own
        // new thread.
        thread(block = ApiUploadTask(this, syncListener))
    }

    internal val ojbUpload = Object()

    /**
     * API 数据下载
     */
    fun apiDownload(syncListener: SyncListener, baseOnLocal: Boolean?) {
        Log.d(TAG, "apiDownload() called with: syncListener = $syncListener, baseOnLocal = $baseOnLocal")

        downloadListener = syncListener

        // Shared by the query callbacks and up to three worker threads. All updates in the
        // callbacks happen under objDownload. allNum sums the totals of all kinds, progress and
        // successNum both add each page's successInt so they stay equal, and apiCurr counts the
        // kinds that have finished.
        var allNum = 0
        var progress = 0
        var successNum = 0
        var apiCurr = 0
        // 详情、预算、账簿三个接口
        val apiNum = 3

        //查询详情，查询首次数据
        queryDetailInfo { pageCount, count, _ ->
            synchronized(objDownload) { allNum += count }
            Log.d(TAG, "同步下载：详情 -> 开始；总页数：$pageCount；总条数：$count")
            // A page count of 0 comes from an empty or null first page. The kind counts as
            // finished with nothing stored, and if it is the last of the three it posts onFinish.
            if (pageCount == 0) {
                synchronized(objDownload) {
                    apiCurr++
                    if (apiCurr == apiNum) {
                        runOnUi {
                            syncListener.onFinish(successNum, allNum)
                        }
                    }
                }
                return@queryDetailInfo
            }
            //查询详情，逐页查询
            thread block@{
                synchronized(objDownload) {
                    // If the server reports pages = 3, this loop queries pages 1, 2 and 3. Page 1
                    // is therefore fetched twice: once for the counts and once here to be stored.
                    for (index in 1..pageCount) {
                        Log.d(TAG, "同步下载：详情 $index -> 循环开始")
                        var pageDone = false

                        //查询当前页
                        cloudDetail.netQuery(index, pageSize) {
                            Log.d(TAG, "同步下载：详情 $index -> 接口返回")
                            //数据入库
                            cloudDetail.localAdd(it?.list, baseOnLocal) { successInt ->
                                Log.d(TAG, "同步下载：详情 $index -> 处理数据 ；successInt = $successInt")
                                synchronized(objDownload) {
                                    // If page 1 stores 20 rows and page 2 stores 5, progress goes
                                    // 20 then 25, and each value is posted to onProgress with the
                                    // current allNum.
                                    progress += successInt
                                    successNum += successInt
                                    runOnUi {
                                        syncListener.onProgress(progress, allNum)
                                    }
                                    pageDone = true
                                    // notifyAll() has to be called while holding objDownload, so it
                                    // stays inside this synchronized block.
                                    this@BackupCloudHelper.objDownload.notifyAll()
                                }
                            }
                        }
                        Log.d(TAG, "同步下载：详情 $index -> 等待接口")
                        // wait() releases objDownload, so the page's localAdd callback can enter
                        // its synchronized block and notify. The loop moves to the next page only
                        // after this page's callback has run.
                        while (!pageDone) this@BackupCloudHelper.objDownload.wait()
                    }
                    // Each kind increments apiCurr exactly once, on either the empty path or after
                    // its loop. Only the increment that reaches 3 posts onFinish, so onFinish
                    // fires once with the final counts.
                    apiCurr++
                    if (apiCurr == apiNum) {
                        runOnUi {
                            syncListener.onFinish(successNum, allNum)
                        }
                    }
                }
            }
        }

        //查询预算
        queryBudgetInfo { pageCount, count, _ ->
            synchronized(objDownload) { allNum += count }
            Log.d(TAG, "同步下载：预算 -> 开始；总页数：$pageCount；总条数：$count")
            if (pageCount == 0) {
                synchronized(objDownload) {
                    apiCurr++
                    if (apiCurr == apiNum) {
                        runOnUi {
                            syncListener.onFinish(successNum, allNum)
                        }
                    }
                }
                return@queryBudgetInfo
            }

            // Same page-by-page handshake as the detail loop, applied to budgets and sharing the
            // same counters and lock.
            thread block@{
                synchronized(objDownload) {
                    for (index in 1..pageCount) {
                        Log.d(TAG, "同步下载：预算 $index -> 循环开始")
                        var pageDone = false
                        cloudBudget.netQuery(index, pageSize) {
                            Log.d(TAG, "同步下载：预算 $index -> 接口返回")
                            //数据入库
                            cloudBudget.localAdd(it?.list, baseOnLocal) { successInt ->
                                Log.d(TAG, "同步下载：预算 $index -> 处理数据 ；successInt = $successInt")
                                synchronized(objDownload) {
                                    progress += successInt
                                    successNum += successInt
                                    runOnUi {
                                        syncListener.onProgress(progress, allNum)
                                    }
                                    pageDone = true
                                    this@BackupCloudHelper.objDownload.notifyAll()
                                }
                            }
                        }
                        Log.d(TAG, "同步下载：预算 $index  -> 等待接口")
                        while (!pageDone) this@BackupCloudHelper.objDownload.wait()
                    }
                    apiCurr++
                    if (apiCurr == apiNum) {
                        runOnUi {
                            syncListener.onFinish(successNum, allNum)
                        }
                    }
                }
            }
        }

        //查询账簿
        queryBillBookInfo { pageCount, count, _ ->
            synchronized(objDownload) { allNum += count }
            Log.d(TAG, "同步下载：账簿 -> 开始；总页数：$pageCount；总条数：$count")
            if (pageCount == 0) {
                synchronized(objDownload) {
                    apiCurr++
                    if (apiCurr == apiNum) {
                        runOnUi {
                            syncListener.onFinish(successNum, allNum)
                        }
                    }
                }
                return@queryBillBookInfo
            }
            // Same handshake again for bill books. Whichever of the three workers finishes last
            // sends onFinish.
            thread block@{
                synchronized(objDownload) {
                    for (index in 1..pageCount) {
                        Log.d(TAG, "同步下载：账簿 $index -> 循环开始")
                        var pageDone = false
                        cloudBillBook.netQuery(index, pageSize) {
                            Log.d(TAG, "同步下载：账簿 $index -> 接口返回")
                            //数据入库
                            cloudBillBook.localAdd(it?.list, baseOnLocal) { successInt ->
                                Log.d(TAG, "同步下载：账簿 $index -> 处理数据 ；successInt = $successInt")
                                synchronized(objDownload) {
                                    progress += successInt
                                    successNum += successInt
                                    runOnUi {
                                        syncListener.onProgress(progress, allNum)
                                    }
                                    pageDone = true
                                    this@BackupCloudHelper.objDownload.notifyAll()
                                }
                            }
                        }
                        Log.d(TAG, "同步下载：账簿 $index -> 等待接口")
                        while (!pageDone) this@BackupCloudHelper.objDownload.wait()
                    }
                    apiCurr++
                    if (apiCurr == apiNum) {
                        runOnUi {
                            syncListener.onFinish(successNum, allNum)
                        }
                    }
                }
            }
        }

    }

    /**
     * Serves as both the counter lock and the wait/notify monitor for the page handshake. It is a
     * separate object from ojbUpload.
     */
    internal val objDownload = Object()


    /**
     * Queries page 1 and reports (pages, total, true) from the response, or (0, 0, false) when the
     * response is null or its list is empty. apiDownload ignores the third value.
     */
    private fun queryDetailInfo(function: (Int, Int, Boolean) -> Unit) {
        cloudDetail.netQuery(1, pageSize) {
            if (it == null || it.list.isNullOrEmpty()) {
                function(0, 0, false)
            } else {
                function(it.pages, it.total, true)
            }
        }
    }

    private fun queryBudgetInfo(function: (Int, Int, Boolean) -> Unit) {
        cloudBudget.netQuery(1, pageSize) {
            if (it == null || it.list.isNullOrEmpty()) {
                function(0, 0, false)
            } else {
                function(it.pages, it.total, true)
            }
        }
    }

    private fun queryBillBookInfo(function: (Int, Int, Boolean) -> Unit) {
        cloudBillBook.netQuery(1, pageSize) {
            if (it == null || it.list.isNullOrEmpty()) {
                function(0, 0, false)
            } else {
                function(it.pages, it.total, true)
            }
        }
    }


    /**
     * Posts to a Handler on the main looper, so the runnable runs later on the UI thread in
     * posting order and the calling worker is not blocked.
     */
    internal fun runOnUi(runnable: () -> Unit) {
        handler.post(runnable)
    }
}
