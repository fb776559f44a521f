/*
 * When the reminder alarm broadcast arrives, it records the alarm level through
 * SharedPreferencesHelper, reads the title and content extras, and posts a notification that opens
 * SplashActivity when tapped. Below API 26 the notification is built with NotificationCompat. From
 * API 26 on, the "remindID" channel is registered first and the platform builder is used. Every
 * notification uses the same id, so a newer reminder replaces an unread older one.
 */
package com.taldevan.smalldata.broadcast

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.taldevan.smalldata.R
import com.taldevan.smalldata.activity.SplashActivity
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.commit

class AlarmReceiver : BroadcastReceiver() {
    val TAG = AlarmReceiver::class.java.simpleName

    companion object {
        const val REMIND_TITLE = "remind_title"
        const val REMIND_CONTENT = "remind_content"
    }

    /**
     * 接收提醒闹钟的[广播][BroadcastReceiver]，并发出提醒通知。
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "AlarmReceiver- onReceive() called with: context = $context, intent = $intent")
        // This runs before the notification is built, so the level is handed to commit even if a
        // later step throws.
        SharedPreferencesHelper.instance.getAlarmLevel().commit(context)
        // Missing extras become empty strings, so the notification is still posted, with blank
        // text.
        val remindTitle = intent?.getStringExtra(REMIND_TITLE) ?: ""
        val remindContent = intent?.getStringExtra(REMIND_CONTENT) ?: ""
        val notificationManager =
            context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        val ic = Intent(context, SplashActivity::class.java)
        // FLAG_IMMUTABLE exists only from API 23, and Android 12+ requires every PendingIntent to
        // declare mutability. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for
        // every reminder.
        val pi: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                context, 0, ic, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(context, 0, ic, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notification: Notification
        // Notification channels exist only from API 26. Below that, the channel id given to
        // NotificationCompat has no effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val builder = NotificationCompat
                .Builder(context, "remindID")
                .setContentTitle(remindTitle)
                .setContentText(remindContent)
                .setContentIntent(pi)
                .setOngoing(false)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.logo_color)
            notification = builder.build()
        } else {
            // Creating a channel that already exists does not add a second one. IMPORTANCE_LOW
            // posts the reminder without sound.
            val channel = NotificationChannel(
                "remindID",
                "remindTitle",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
            notification = Notification.Builder(context, "remindID")
                .setContentTitle(remindTitle)
                .setContentText(remindContent)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .setSmallIcon(R.drawable.logo_color)
                .build()
        }

        // Fixed id 3: a second alarm overwrites the first notification instead of stacking beside
        // it.
        notificationManager.notify(3, notification)
    }


    /**
     * Draws the drawable at its intrinsic width and height onto a new ARGB_8888 bitmap. Returns
     * null when the resource yields no drawable.
     */
    private fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
        val vectorDrawable = context.getDrawable(vectorDrawableId) ?: return null
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }


}
