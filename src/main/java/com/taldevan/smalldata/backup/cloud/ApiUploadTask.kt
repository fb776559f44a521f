/*
 * Uploads every locally unsynchronised record to the cloud, one request at a time, and reports
 * progress and the result to a SyncListener on the UI thread. The task holds helper.ojbUpload for
 * the whole run. After each network call it waits on that object, and the call's completion
 * callback takes the same lock, counts the result and notifies the task. Records go in a fixed
 * order: transaction details, then budgets, then bill books. Each record's synchronizeState picks
 * whether it is added, updated or deleted remotely.
 */
package com.taldevan.smalldata.backup.cloud

import android.util.Log

/**
 * Runs as a plain function object, so whatever executes it decides which thread blocks during the
 * upload. That must not be the UI thread, because invoke() waits on each request while results are
 * posted through helper.runOnUi.
 */
internal class ApiUploadTask(
    private val helper: BackupCloudHelper,
    private val syncListener: BackupCloudHelper.SyncListener
) : () -> Unit {

    override fun invoke() {
        // Holding this lock for the whole run keeps a second upload task from interleaving with
        // this one. The callbacks need the same lock, and they only get it while this thread is
        // inside wait().
        synchronized(helper.ojbUpload) {
            // sum is the total record count, index counts requests whose callback reported
            // success, and progress counts records visited so far.
            var sum = 0
            var index = 0
            var progress = 0
            val certifications = helper.budgetDbOperate.queryUnsyncList().filterNotNull()
            val transferStatements = helper.transactionDbOperate.queryUnsyncList()
            val applications = helper.billBookDbOperate.queryUnsyncList()


            // A null list counts as zero. For example, 2 details, 1 budget and 0 bill books give
            // sum = 3.
            sum = (certifications?.size ?: 0) + (transferStatements?.size ?: 0) + applications.size

            // With nothing to upload, no request is made and only the empty callback is posted.
            if (sum == 0) {
                helper.runOnUi(
                    UploadEmptyCallback(syncListener)
                )
            } else {
                // Each request blocks on ojbUpload until its callback calls notify()
                //上传明细信息
                transferStatements?.let {
                    // Records are handled strictly one after another. The next request is issued
                    // only after the previous callback has notified, or straight away when the
                    // state matches no branch.
                    it.forEach { statement ->
                        Log.d(helper.TAG, "同步上传：详情 -> 循环开始 ")
                        // progress is raised for every record, including one whose state is not 1,
                        // 2 or -1 and so sends no request. That keeps the progress count in step
                        // with sum.
                        progress++
                        when (statement.synchronizeState) {
                            // State 1 sends the record as a new remote entry, state 2 as an update
                            // and -1 as a delete.
                            1 -> {
                                helper.cloudDetail.netAdd(statement) { flag ->
                                    Log.d(helper.TAG, "同步上传：详情 -> 接口返回 ")
                                    // The callback must hold the monitor to call notify(). It can
                                    // only get the monitor while the task thread has released it
                                    // in wait(), so a callback on another thread cannot notify
                                    // before the wait begins.
                                    synchronized(helper.ojbUpload) {
                                        // A request with a false flag still advances progress, but
                                        // it is left out of the success count handed to the done
                                        // callback.
                                        if (flag) index++
                                        helper.runOnUi { syncListener.onProgress(progress, sum) }
                                        helper.ojbUpload.notify()
                                    }
                                }
                                Log.d(helper.TAG, "同步上传：详情 -> 等待接口 ")
                                // wait() releases ojbUpload until the callback above calls
                                // notify(), then reacquires it before the loop continues.
                                helper.ojbUpload.wait()
                            }

                            2 -> {
                                helper.cloudDetail.netUpdate(statement) { flag ->
                                    Log.d(helper.TAG, "同步上传：详情 -> 接口返回 ")
                                    synchronized(helper.ojbUpload) {
                                        if (flag) index++
                                        helper.runOnUi { syncListener.onProgress(progress, sum) }
                                        helper.ojbUpload.notify()
                                    }
                                }
                                Log.d(helper.TAG, "同步上传：详情 -> 等待接口 ")
                                helper.ojbUpload.wait()
                            }

                            -1 -> {
                                // A delete follows the same request, wait and notify sequence as
                                // an add or an update.
                                helper.cloudDetail.netDelete(statement) { flag ->
                                    Log.d(helper.TAG, "同步上传：详情 -> 接口返回 ")
                                    synchronized(helper.ojbUpload) {
                                        if (flag) index++
                                        helper.runOnUi { syncListener.onProgress(progress, sum) }
                                        helper.ojbUpload.notify()
                                    }
                                }
                                Log.d(helper.TAG, "同步上传：详情 -> 等待接口 ")
                                helper.ojbUpload.wait()
                            }
                        }
                    }
                }

                // 上传预算信息
                certifications?.let {
                    // Budgets start only after every transaction detail request has completed, and
                    // they continue the same progress and index counters.
                    it.forEach { certification ->
                        Log.d(helper.TAG, "同步上传：预算 -> 循环开始 ")
                        progress++
                        when (certification.synchronizeState) {
                            1 -> {
                                helper.cloudBudget.netAdd(certification) { flag ->
                                    Log.d(helper.TAG, "同步上传：预算 -> 接口返回 ")
                                    synchronized(helper.ojbUpload) {
                                        if (flag) index++
                                        helper.runOnUi { syncListener.onProgress(progress, sum) }
                                        helper.ojbUpload.notify()
                                    }
                                }
                                helper.ojbUpload.wait()
                            }

                            2 -> {
                                helper.cloudBudget.netUpdate(certification) { flag ->
                                    Log.d(helper.TAG, "同步上传：预算 -> 接口返回 ")
                                    synchronized(helper.ojbUpload) {
                                        if (flag) index++
                                        helper.runOnUi { syncListener.onProgress(progress, sum) }
                                        helper.ojbUpload.notify()
                                    }
                                }
                                Log.d(helper.TAG, "同步上传：预算 -> 等待接口 ")
                                helper.ojbUpload.wait()
                            }

                            -1 -> {
                                helper.cloudBudget.netDelete(certification) { flag ->
                                    Log.d(helper.TAG, "同步上传：预算 -> 接口返回 ")
                                    synchronized(helper.ojbUpload) {
                                        if (flag) index++
                                        helper.runOnUi { syncListener.onProgress(progress, sum) }
                                        helper.ojbUpload.notify()
                                    }
                                }
                                Log.d(helper.TAG, "同步上传：预算 -> 等待接口 ")
                                helper.ojbUpload.wait()
                            }
                        }
                    }
                }


                // 上传账本信息
                applications.let {
                    // Bill books come last and are handled the same way as the other two lists.
                    it.forEach { application ->
                        Log.d(helper.TAG, "同步上传：账本 -> 循环开始 ")
                        progress++
                        when (application.synchronizeState) {
                            1 -> {
                                helper.cloudBillBook.netAdd(application) { flag ->
                                    Log.d(helper.TAG, "同步上传：账本 -> 接口返回 ")
                                    synchronized(helper.ojbUpload) {
                                        if (flag) index++
                                        helper.runOnUi { syncListener.onProgress(progress, sum) }
                                        helper.ojbUpload.notify()
                                    }
                                }
                                helper.ojbUpload.wait()
                            }

                            2 -> {
                                helper.cloudBillBook.netUpdate(application) { flag ->
                                    Log.d(helper.TAG, "同步上传：账本 -> 接口返回 ")
                                    synchronized(helper.ojbUpload) {
                                        if (flag) index++
                                        helper.runOnUi { syncListener.onProgress(progress, sum) }
                                        helper.ojbUpload.notify()
                                    }
                                }
                                Log.d(helper.TAG, "同步上传：账本 -> 等待接口 ")
                                helper.ojbUpload.wait()
                            }

                            -1 -> {
                                helper.cloudBillBook.netDelete(application) { flag ->
                                    Log.d(helper.TAG, "同步上传：账本 -> 接口返回 ")
                                    synchronized(helper.ojbUpload) {
                                        if (flag) index++
                                        helper.runOnUi { syncListener.onProgress(progress, sum) }
                                        helper.ojbUpload.notify()
                                    }
                                }
                                Log.d(helper.TAG, "同步上传：账本 -> 等待接口 ")
                                helper.ojbUpload.wait()
                            }
                        }
                    }
                }

                // Reached after every record has been visited. index against sum tells the
                // listener how many uploads succeeded; for example, 2 of 3 means one callback
                // returned false.
                helper.runOnUi(
                    UploadDoneCallback(index, sum, syncListener)
                )
            }
        }

    }
}
