/*
 * Helpers for launching the Alipay app: one checks whether its package is installed, one opens its
 * scanner through an alipayqr deep link, and one opens it on a fixed payment QR code. Both
 * launchers catch any exception, print it and return false, and return true when no exception is
 * thrown.
 */
package com.taldevan.smalldata.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.service.quicksettings.TileService
import android.widget.Toast
import com.taldevan.smalldata.utils.hasInstalledClient
import java.net.URLEncoder

/**
 * 工具类
 */

private const val PACKAGE_NAME_ALIPAY = "com.eg.android.AlipayGphone"
private const val ALI_QR_ID = "ALIPAY_QR_ID_PLACEHOLDER" // 二维码的内容
fun hasInstalledAlipayClient(context: Context): Boolean {
    return context.hasInstalledClient(PACKAGE_NAME_ALIPAY)
}

fun openAlipayScan(context: Context): Boolean {
    return try {
        val uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A quick-settings tile starts the activity through startActivityAndCollapse, which also
        // closes the panel and exists only from API 24.
        if (context is TileService) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.startActivityAndCollapse(intent)
            }
        } else
            context.startActivity(intent)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
fun openAliPayByQrCode(activity: Activity): Boolean {
    try {
        val qrCode = "https://qr.alipay.com/$ALI_QR_ID"
        // The whole QR URL is URL-encoded so it travels as the single value of the qrcode query
        // parameter.
        val encodedQR = URLEncoder.encode(qrCode, "UTF-8")
        val intent = Intent.parseUri(
            "alipayqr://platformapi/startapp?saId=10000007&qrcode=$encodedQR",
            Intent.URI_INTENT_SCHEME
        )
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing the component lets the intent resolve by its data and browsable category rather
        // than by any component named in the parsed URI.
        intent.component = null
        activity.startActivity(intent)
        return true
    } catch (e: Exception) {
        e.printStackTrace()
        // The exception message is shown to the user as a short toast before returning false.
        Toast.makeText(activity,e.message,Toast.LENGTH_SHORT).show()
        return false
    }

}
