/*
 * Holds logging shortcuts plus a bookkeeping reminder. commit cancels the single reminder
 * PendingIntent for any level. For the strong and normal levels, it then books an exact wake-up
 * alarm at the next fixed hour, and finally saves the level to preferences. Every call builds the
 * same broadcast intent with request code 1 and FLAG_UPDATE_CURRENT, so cancel and set always
 * address one alarm slot.
 */
@file:JvmName("CommonUtilsKt")

package com.taldevan.smalldata.utils

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.PermissionUtils
import com.taldevan.smalldata.broadcast.AlarmReceiver
import com.taldevan.smalldata.viewmodel.AlarmLevel
import java.util.Calendar

private const val TAG = "CommonUtils"

/**
 * Cancel and set match each other only because every PendingIntent is built with this code and the
 * same receiver.
 */
private const val REQUEST_CODE_REMIND_ALARM = 1

fun logi(tag: String, msg: String) {
    Log.i(tag, msg)
}

fun logd(tag: String, msg: String) {
    Log.d(tag, msg)
}

/**
 * The "k" variants add a fixed prefix to the message, so these lines can be filtered in the log.
 */
fun logik(tag: String, msg: String) {
    Log.i(tag, "jim --> $msg")
}

fun loge(tag: String, msg: String) {
    Log.e(tag, msg)
}

fun logek(tag: String, msg: String) {
    Log.e(tag, "jim --> $msg")
}

/**
 * Does nothing when the level or the context is null. Times are worked out from the current
 * moment.
 */
fun AlarmLevel?.commit(context: Context?) {
    if (this == null || context == null) {
        return
    }
    val next = Calendar.getInstance()
    handleAlarm(context, this, next)
}

private fun handleAlarm(context: Context, level: AlarmLevel, next: Calendar) {
    val pendingIntent = getPendingIntent(context)
    val alarmManager: AlarmManager? = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    // Strong level: 07:10 gives 09:00, 10:30 gives 12:00, 15:00 gives 19:00, and 20:00 gives 09:00
    // the next day. Only the hour and minute are set, so seconds and milliseconds of the current
    // time remain.
    val hour = next[Calendar.HOUR_OF_DAY]
    when(level) {
        AlarmLevel.ALARM_LEVEL_STRONG -> {
            alarmManager?.cancel(pendingIntent)
            if (hour >= 19){
                next.timeInMillis = next.timeInMillis.roll(Calendar.DAY_OF_MONTH, true)
                next[Calendar.HOUR_OF_DAY] = 9
                next[Calendar.MINUTE] = 0
            } else if (hour >= 12) {
                next[Calendar.HOUR_OF_DAY] = 19
                next[Calendar.MINUTE] = 0
            } else if (hour >= 9) {
                next[Calendar.HOUR_OF_DAY] = 12
                next[Calendar.MINUTE] = 0
            } else {
                next[Calendar.HOUR_OF_DAY] = 9
                next[Calendar.MINUTE] = 0
            }
            alarmManager?.setAlarm(next.timeInMillis, pendingIntent)
        }
        AlarmLevel.ALARM_LEVEL_NORMAL ->  {
            alarmManager?.cancel(pendingIntent)
            // Normal level: one alarm at 21:00. From 21:00 on, the date moves forward before the
            // hour is set.
            if (hour >= 21) {
                next.timeInMillis =
                    next.timeInMillis.roll(Calendar.DAY_OF_MONTH, true)// 已过21点则推到明天
            }
            next[Calendar.HOUR_OF_DAY] = 21
            next[Calendar.MINUTE] = 0
            alarmManager?.setAlarm(next.timeInMillis, pendingIntent)
        }
        // The off level, like any other value, only cancels.
        AlarmLevel.ALARM_LEVEL_NULL -> {
            alarmManager?.cancel(pendingIntent)
        }
        else -> {
            alarmManager?.cancel(pendingIntent)
        }
    }

    // When the alarm was only cancelled, the logged time is the current time, not a booked alarm.
    Log.d(TAG, "handleAlarm: next alarm is ${next.timeInMillis.formatDate("yyyy-MM-dd HH:mm:ss")}")

    // The level is saved whether or not setAlarm booked anything.
    SharedPreferencesHelper.getInstance().putAlarmLevel(level)
}

private fun getPendingIntent(context : Context) : PendingIntent {
    val intent = Intent(context, AlarmReceiver::class.java)
    intent.putExtra("remind_title", "Hi~")
    intent.putExtra("remind_content", "该记账了哦")
    // From Android 12, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
    // there.
    val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getBroadcast(context, REQUEST_CODE_REMIND_ALARM, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    } else {
        PendingIntent.getBroadcast(context, REQUEST_CODE_REMIND_ALARM, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
    return pendingIntent
}

/**
 * 普通设置定时任务
 */
private fun AlarmManager.setAlarm(triggerAtMillis: Long, operation: PendingIntent): Boolean {
    // Below Android 12, exact alarms need no extra permission. From Android 12,
    // SCHEDULE_EXACT_ALARM is checked first, and without it nothing is booked and the result is
    // false. setExactAndAllowWhileIdle lets the alarm fire while the device idles.
    return when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
            // 小于android 12
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
            } else {
                setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
            }
            true
        }
        PermissionUtils.isGranted(Manifest.permission.SCHEDULE_EXACT_ALARM) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
            } else {
                setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
            }
            true
        }
        else -> {
            Log.d(TAG, "setAlarm() no permission")
            false
        }
    }
}
