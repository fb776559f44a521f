/*
 * Builds and pushes the compact home-screen widget: the date and today's and this month's
 * expenses, without the mood area, slogan or face. Update broadcasts and onUpdate calls ask
 * WidgetDataProvider for a GeneralWidgetBean. updateWidget turns that bean into a RemoteViews from
 * layout_widget_general_simple and applies it to the given ids or to all instances. onEnabled
 * schedules UpdateWidgetWorker under this class's own WORKER_NAME, and onDisabled cancels that
 * same name, so this widget's refresh schedule is separate from that of any other provider.
 */
package com.taldevan.smalldata.deskwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews
import com.zhy.changeskin.Skin
import com.zhy.changeskin.utils.PrefUtils
import com.taldevan.smalldata.R
import com.taldevan.smalldata.activity.SplashActivity
import com.taldevan.smalldata.activity.SplashAddActivity
import com.taldevan.smalldata.bean.GeneralWidgetBean
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.color
import com.taldevan.smalldata.utils.formatDate

/**
 * 概述：简洁的桌面小控件
 */
class GeneralWidgetSimple : AppWidgetProvider() {

    // TAG
    private val TAG = "GeneralWidgetSimple"

    // 任务唯一名
    private val WORKER_NAME = "WorkerGeneralWidgetSimple"

    var handler = Handler(Looper.getMainLooper())

    /**
     * Supplies the bean for each redraw; every field read from it has a fallback, so a null bean
     * still produces a complete view.
     */
    var widgetProvider = WidgetDataProvider()

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "onReceive() called with: context = $context, intent = $intent")
        // For update broadcasts, null ids are passed on so updateWidget refreshes all instances
        // through ComponentName. Other actions reach the base class's own dispatch. A null intent
        // throws at the !!.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent!!.action) {
            onUpdate(context, AppWidgetManager.getInstance(context), null)
        } else {
            super.onReceive(context, intent)
        }
    }

    /**
     * 更新每一个widget
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        Log.d(TAG, "onUpdate() called 开始了更新")
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Drawing happens only when this callback runs, and appWidgetIds is carried into it from
        // the onUpdate call.
        widgetProvider.getCurrDateOut { bean ->
            Log.d(TAG, "onUpdate() called 更新数据：$bean")
            updateWidget(bean, context, appWidgetIds)
        }

    }

    private fun updateWidget(bean: GeneralWidgetBean?, context: Context?, appWidgetIds: IntArray?) {

        Log.d(TAG, "updateWidget() called with: bean = $bean, context = $context, appWidgetIds = $appWidgetIds")

        // 当前的包名
        val packageName = context?.packageName
        // 对应的要更新的xml布局
        val remoteViews = RemoteViews(packageName, R.layout.layout_widget_general_simple)

        var pendingIntent: PendingIntent
        // Before API 23 (M) there is no FLAG_IMMUTABLE, so the flags are 0. Both PendingIntents
        // use request code 0 but target different activities, so they stay distinct.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, 0, Intent(context, SplashActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, Intent(context, SplashActivity::class.java), 0)
        }

        // 整体的监听
        remoteViews.setOnClickPendingIntent(R.id.ll_date, pendingIntent)
        // The date, today and month areas share one SplashActivity intent; this layout has no
        // ll_mood to bind.
        remoteViews.setOnClickPendingIntent(R.id.ll_today, pendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.ll_month, pendingIntent)

        //记账
        val mainIntent = Intent(context, SplashAddActivity::class.java)
        // If SplashAddActivity is already in the task, CLEAR_TOP removes the activities above it
        // rather than stacking a new one.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        pendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getActivity(context, 0, mainIntent, 0)
                }
        remoteViews.setOnClickPendingIntent(R.id.ll_add, pendingIntent)

        //皮肤切换
        val prefUtils = PrefUtils(context)
        // Any suffix not matching one of the three named skins uses the default drawables. Every
        // branch sets both images.
        val suffix = prefUtils.suffix
        if (suffix == Skin.CHANEL.value) {
            remoteViews.setImageViewResource(R.id.img_add, R.drawable.selector_button_add_chanel)
            remoteViews.setImageViewResource(R.id.img_color_lump, R.drawable.bg_round_rectangle_primary_chanel)
        } else if (suffix == Skin.TIFFANY.value) {
            remoteViews.setImageViewResource(R.id.img_add, R.drawable.selector_button_add_tiffany)
            remoteViews.setImageViewResource(R.id.img_color_lump, R.drawable.bg_round_rectangle_primary_tiffany)
        } else if (suffix == Skin.PINK.value) {
            remoteViews.setImageViewResource(R.id.img_add, R.drawable.selector_button_add_pink)
            remoteViews.setImageViewResource(R.id.img_color_lump, R.drawable.bg_round_rectangle_primary_pink)
        } else {
            remoteViews.setImageViewResource(R.id.img_add, R.drawable.selector_button_add)
            remoteViews.setImageViewResource(R.id.img_color_lump, R.drawable.bg_round_rectangle_primary)
        }

        //日期
        remoteViews.setTextViewText(R.id.tv_date, if (!TextUtils.isEmpty(bean?.date)) bean?.date else formatDate(System.currentTimeMillis()))

        //今日支出
        remoteViews.setTextViewText(R.id.tv_out_day, if (!TextUtils.isEmpty(bean?.todayOut)) bean?.todayOut else "0.00")

        //月支出
        remoteViews.setTextViewText(R.id.tv_out_month, if (!TextUtils.isEmpty(bean?.monthOut)) bean?.monthOut else "0.00")

        // getTextSize reads the bean's raw strings, so an empty amount displayed as 0.00 is sized
        // at 22.
        val allColor = getOutColor(context)
        remoteViews.setTextColor(R.id.tv_out_day, allColor)
        remoteViews.setTextColor(R.id.tv_out_month, allColor)
        // Size unit 2 is TypedValue.COMPLEX_UNIT_SP.
        remoteViews.setTextViewTextSize(R.id.tv_out_day, 2, getTextSize(bean?.todayOut)) // 今日支出
        remoteViews.setTextViewTextSize(R.id.tv_out_month, 2, getTextSize(bean?.monthOut)) // 本月支出


        val widgetManager = AppWidgetManager.getInstance(context)
        // A null or empty id array, as sent from onReceive, updates every instance by
        // ComponentName and needs a non-null context for the !!.
        if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
            widgetManager.updateAppWidget(appWidgetIds, remoteViews)
        } else {
            widgetManager.updateAppWidget(ComponentName(context!!, GeneralWidgetSimple::class.java), remoteViews)
        }


    }

    /**
     * 获取支出颜色 硬编码色值--->id值 方便设置字体颜色
     */
    private fun getOutColor(context: Context?): Int {
        return if (context == null) {
            R.color.colorGreen
        } else if (SharedPreferencesHelper.getInstance().getGreenOut()) {
            // A true getGreenOut preference shows expenses in green; false shows them in red.
            context.color(R.color.colorGreen)
        } else {
            context.color(R.color.colorRed)
        }


    }

    /**
     * 根据金额数字的长度，决定字体的大小！
     */
    private fun getTextSize(money: String?): Float {
        var textSize = 22f // 默认
        if (money != null) {
            if (!TextUtils.isEmpty(money)) {
                // Kotlin's split(".") splits on a literal dot. For example, "98765.40" has a
                // 5-digit integer part and gets 18f, "4321.00" gets 20f, and "56" has no dot and
                // returns 22f.
                val words = money.split(".")
                if (words.size < 2) return 22f
                val a = words[0].length
                if (a >= 6) //大于十万
                    textSize = 17f
                else if (a == 5) // 大于一万
                    textSize = 18f
                else if (a == 4) // 大于一千
                    textSize = 20f
            }
        }
        return textSize
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        Log.d(TAG, "onDeleted() called 删除成功！")
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * 创建第一个Widget，创建后调用
     */
    override fun onEnabled(context: Context?) {
        Log.d(TAG, "onEnabled() called 创建成功！")
        super.onEnabled(context)
        // 每30分钟更新一次
        UpdateWidgetWorker.enqueueUniquePeriodicWork(context, WORKER_NAME, 1800000L)
    }

    /**
     * 删除最后一个Widget，删除后调用
     */
    override fun onDisabled(context: Context?) {
        Log.d(TAG, "onDisabled() called 删除成功！")
        super.onDisabled(context)
        // Uses the WORKER_NAME from onEnabled, so this removes the periodic job that onEnabled
        // scheduled.
        UpdateWidgetWorker.cancel(context, WORKER_NAME)
    }

    /**
     * Only logs; a size change does not redraw the widget.
     */
    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        Log.d(TAG, "onAppWidgetOptionsChanged() called 改变控件大小")
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }


    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        Log.d(TAG, "onRestored() called 恢复控件")
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }
}
