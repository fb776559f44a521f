package com.taldevan.smalldata.pay

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.taldevan.smalldata.utils.hasInstalledClient

/**
 * 微信相关：是否安装、打开扫一扫
 */

private const val PACKAGE_NAME_WECHAT = "com.tencent.mm"

fun hasInstalledWechatClient(context: Context): Boolean {
    return context.hasInstalledClient(PACKAGE_NAME_WECHAT)
}

/**
 * Opens WeChat's launcher screen straight on its scanner. A failed launch is returned as false
 * instead of thrown.
 */
fun openWechatScan(context: Context): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.component = ComponentName(PACKAGE_NAME_WECHAT, "$PACKAGE_NAME_WECHAT.ui.LauncherUI")
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
