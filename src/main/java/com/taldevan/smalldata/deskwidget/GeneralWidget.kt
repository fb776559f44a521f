/*
 * Builds and pushes the full home-screen widget, with the date, today's and this month's expenses,
 * a random slogan and a random face. On each update broadcast or onUpdate call, the provider asks
 * WidgetDataProvider for a GeneralWidgetBean and passes it to updateWidget. updateWidget fills a
 * fresh RemoteViews with click targets, skin-dependent images, text, color and sizes, then applies
 * it to the given ids or to every instance. onEnabled schedules UpdateWidgetWorker under
 * WORKER_NAME and onDisabled cancels that same name, so the two calls must keep using one string.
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
import kotlin.random.Random

/**
 * 概述：桌面小控件
 */
class GeneralWidget : AppWidgetProvider() {

    // TAG
    private val TAG = "GeneralWidget"

    // 任务唯一名
    private val WORKER_NAME = "WorkerGeneralWidget"

    var handler = Handler(Looper.getMainLooper())

    /**
     * Source of the figures shown; updateWidget accepts a null bean and falls back to defaults for
     * each field.
     */
    var widgetProvider = WidgetDataProvider()

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "onReceive() called with: context = $context, intent = $intent")
        // Update broadcasts skip the base dispatch and call onUpdate with null ids, which sends
        // updateWidget down its ComponentName branch to refresh every instance. Every other action
        // goes to the base class, which routes it to the matching callback. A null intent throws
        // at the !!.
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

        // The view is rebuilt only inside this callback, so nothing is redrawn until
        // getCurrDateOut delivers a bean; appWidgetIds is captured from this call.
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
        val remoteViews = RemoteViews(packageName, R.layout.layout_widget_general)

        var pendingIntent: PendingIntent
        // FLAG_IMMUTABLE exists from API 23 (M), so older versions pass no flags. Request code 0
        // is reused for the add button below, but the two intents name different activities, so
        // the system keeps them as separate PendingIntents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, 0, Intent(context, SplashActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, Intent(context, SplashActivity::class.java), 0)
        }

        // 整体的监听
        remoteViews.setOnClickPendingIntent(R.id.ll_date, pendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.ll_today, pendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.ll_month, pendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.ll_mood, pendingIntent)

        //记账
        val mainIntent = Intent(context, SplashAddActivity::class.java)
        // CLEAR_TOP closes any activities stacked above an already running SplashAddActivity in
        // its task instead of adding another copy.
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
        // The suffix stored by the skin library selects the drawables, and each branch sets both
        // img_add and img_color_lump so the two always match one skin.
        val suffix = prefUtils.suffix
        // An unknown or unset suffix falls through to the default drawables. The image goes to
        // img_add, the image view inside the ll_add button.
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

        // Sizes are computed from the raw bean values, not from the displayed text, so an amount
        // shown as the 0.00 fallback gets the 22 default.
        val allColor = getOutColor(context)
        remoteViews.setTextColor(R.id.tv_out_day, allColor)
        remoteViews.setTextColor(R.id.tv_out_month, allColor)
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so getTextSize results are scale-independent
        // pixels.
        remoteViews.setTextViewTextSize(R.id.tv_out_day, 2, getTextSize(bean?.todayOut)) // 今日支出
        remoteViews.setTextViewTextSize(R.id.tv_out_month, 2, getTextSize(bean?.monthOut)) // 本月支出

        //口号
        val phrases = context?.resources?.getStringArray(R.array.phrases_word)
        // If the phrases_word array is missing or empty, tv_mood keeps its layout text; otherwise
        // nextInt(size) always yields a valid index.
        if (phrases != null && phrases.isNotEmpty()) {
            val ram = Random(System.currentTimeMillis())
            val index = ram.nextInt(phrases.size)
            val phrases_word = phrases[index]
            remoteViews.setTextViewText(R.id.tv_mood, phrases_word)
        }


        //心情
        val moods = intArrayOf(R.drawable.img_face_clever, R.drawable.img_face_happy, R.drawable.img_face_kiss, R.drawable.img_face_love, R.drawable.img_face_shier, R.drawable.img_face_shy, R.drawable.img_face_star, R.drawable.img_face_wink)
        val ram = Random(System.currentTimeMillis())
        // nextInt(8) returns 0 to 7, one per face in moods; changing the number of faces means
        // changing this bound too.
        val moodIndex = ram.nextInt(8)
        val moodId = moods[moodIndex]
        remoteViews.setImageViewResource(R.id.img_mood, moodId)


        val widgetManager = AppWidgetManager.getInstance(context)
        // Explicit ids update only those widgets. A null or empty array, as passed from onReceive,
        // updates every placed instance of this provider, and in that case context must be
        // non-null or the !! throws.
        if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
            widgetManager.updateAppWidget(appWidgetIds, remoteViews)
        } else {
            widgetManager.updateAppWidget(ComponentName(context!!, GeneralWidget::class.java), remoteViews)
        }


    }

    /**
     * 获取支出颜色 硬编码色值--->id值 方便设置字体颜色
     */
    private fun getOutColor(context: Context?): Int {
        return if (context == null) {
            R.color.colorGreen
        } else if (SharedPreferencesHelper.getInstance().getGreenOut()) {
            // When the getGreenOut preference is true, expenses use the green resource; otherwise
            // they use red.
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
                // Only the digits before the first dot count. For example, "12345.67" gives length
                // 5 and 18f, "123456.00" gives 17f, "1234.5" gives 20f, and three digits or fewer
                // keep 22f. A value with no dot, such as "100", returns 22f immediately.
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
        // Cancels by the same WORKER_NAME that onEnabled enqueued, which stops the periodic
        // refresh once the last instance is removed.
        UpdateWidgetWorker.cancel(context, WORKER_NAME)
    }

    /**
     * This only logs, so a resize does not rebuild the RemoteViews and the widget keeps its
     * current content.
     */
    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        Log.d(TAG, "onAppWidgetOptionsChanged() called 控件大小改变")
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        Log.d(TAG, "onRestored() called 控件恢复")
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }
}
