/*
 * Handles a broadcast that names the last shown activity. It opens BlackAuthenticationActivity
 * with "toMain" set to false unless that name already contains the authentication activity's
 * simple name, which keeps the lock screen from opening on top of itself.
 */
package com.taldevan.smalldata.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.activity.BlackAuthenticationActivity

/**
 * @Description 锁屏广播接收器
 */
class LockBroadcastReceiver : BroadcastReceiver() {
    val TAG = LockBroadcastReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        val lastActivity = intent!!.getStringExtra("lastActivity")
        if (lastActivity != null && !TextUtils.isEmpty(lastActivity) && !TextUtils.isEmpty(
                BlackAuthenticationActivity::class.simpleName
            )
                && !lastActivity.contains(BlackAuthenticationActivity::class.simpleName!!)
            ) {
            val authIntent = Intent(SdApplication.context, BlackAuthenticationActivity::class.java)
            // NEW_TASK is needed because the start comes from the application context rather than
            // from an activity.
            authIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            authIntent.putExtra("toMain", false)
            SdApplication.context.startActivity(authIntent)
        }
    }
}
