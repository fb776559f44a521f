package com.taldevan.smalldata.deskwidget

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.activity.SplashActivity
import com.taldevan.smalldata.activity.SplashAddActivity
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home-screen widget shows today's and this month's spending and opens the app or the add screen. */
@RunWith(RobolectricTestRunner::class)
class GeneralWidgetTest {

    @Test
    fun showsTodaysSpendingAndOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        GreenDaoHelper.daoSession!!.sdTransactionDetailDao.insert(SdTransactionDetail().apply {
            transactionId = "w1"; transactionAmount = 12.5; inOut = 0; transactionTime = System.currentTimeMillis()
        })
        val manager = AppWidgetManager.getInstance(app)
        val widgets = shadowOf(manager)
        val id = widgets.createWidget(GeneralWidget::class.java, R.layout.layout_widget_general)
        // The refresh broadcast updates by provider name, which Robolectric ignores: update this id
        widgets.getAppWidgetProviderFor(id).onUpdate(app, manager, intArrayOf(id))
        // The sums are read on a worker thread and posted to the main looper
        repeat(100) { if (widgets.getViewFor(id).findViewById<TextView>(R.id.tv_out_day).text.toString() == "0.00") { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val view = widgets.getViewFor(id)
        assertEquals("12.50", view.findViewById<TextView>(R.id.tv_out_day).text.toString())
        assertEquals("12.50", view.findViewById<TextView>(R.id.tv_out_month).text.toString())

        view.findViewById<View>(R.id.ll_add).performClick()
        assertEquals(SplashAddActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        view.findViewById<View>(R.id.ll_today).performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
