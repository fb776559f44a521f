package com.taldevan.smalldata.utils

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager

/**
 * 尺寸换算与屏幕尺寸
 */
object DensityUtil {

    /** dp 转 px */
    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Float = dp * context!!.resources.displayMetrics.density

    /** 应用可用的屏幕高度（不含导航栏） */
    fun getScreenHeight(context: Context?): Int = context!!.resources.displayMetrics.heightPixels

    /** 屏幕的实际高度（含状态栏、导航栏） */
    fun getScreenRealHeight(context: Context): Int = realMetrics(context).heightPixels

    /** 屏幕的实际宽度 */
    fun getScreenRealWidth(context: Context?): Int = realMetrics(context!!).widthPixels

    @Suppress("DEPRECATION")
    private fun realMetrics(context: Context): DisplayMetrics = DisplayMetrics().also {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(it)
    }

    /** 是否显示着导航栏：屏幕实际尺寸大于窗口可用尺寸 */
    @Suppress("DEPRECATION")
    fun checkNavigationBarShow(context: Context, window: Window): Boolean {
        val display = window.windowManager.defaultDisplay
        val size = Point()
        val realSize = Point()
        display.getSize(size)
        display.getRealSize(realSize)
        return realSize.y != size.y || realSize.x != size.x
    }
}
