package com.taldevan.smalldata.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * 设备信息
 */
object DeviceInfoUtils {
    /** 设备标识（ANDROID_ID） */
    @SuppressLint("HardwareIds")
    fun getUniqueIdentifier(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
