/*
 * Refreshes the general desktop widget from a periodic WorkManager job. The companion schedules
 * the job under a unique name with the KEEP policy. Calling it again with a name that already has
 * pending work therefore leaves the existing schedule and interval in place. cancel stops work by
 * that name. Each run just calls updateGeneralWidget and reports success.
 */
package com.taldevan.smalldata.deskwidget

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.taldevan.smalldata.utils.updateGeneralWidget
import java.util.concurrent.TimeUnit

class UpdateWidgetWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    var context = context
    /**
     * Runs on WorkManager's background executor and returns success after the update, so no retry
     * is requested.
     */
    override fun doWork(): Result {
        Log.d(TAG, "doWork() called Worker Manager 触发更新")
        updateGeneralWidget(context)
        return Result.success()
    }

    companion object {
        private const val TAG = "UpdateWidgetWorker"

        /**
         * The default interval of 900000 ms equals 15 minutes.
         */
        fun enqueueUniquePeriodicWork(
            context: Context?,
            name: String,
            intervalMillis: Long = 900000
        ) {
            Log.d(
                TAG,
                "enqueueUniquePeriodicWork() called with: context = $context, name = $name, intervalMillis = $intervalMillis"
            )
            // A null context schedules nothing.
            if (context == null) {
                return
            }
            // The period is intervalMillis (WorkManager raises anything under 15 minutes to 15
            // minutes), and runs happen only while the device is charging.
            val periodicWorkRequest = PeriodicWorkRequest.Builder(
                UpdateWidgetWorker::class.java, intervalMillis, TimeUnit.MILLISECONDS
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresCharging(true)
                        .build()
                )
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(name, ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)
        }

        fun cancel(context: Context?, name: String) {
            if (context == null) {
                return
            }
            // Cancels by unique name and also by tag; the request built above sets no tag.
            WorkManager.getInstance(context).cancelUniqueWork(name)
            WorkManager.getInstance(context).cancelAllWorkByTag(name)
        }
    }

}
