/*
 * Runs a fresh install from the splash consent dialog into the main screen, then checks the
 * general tab's totals, that each tab shows alone, the statistics week navigation and the links of
 * the mine tab. The trade helper stamps each trade with the current time, so trades fall in today,
 * this week and this month; t4 is moved ten days back and soft-deleted, so no total includes it.
 * The test idles after clicks so results posted from worker threads reach the views before they
 * are read.
 */
package com.taldevan.smalldata

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.taldevan.smalldata.activity.AboutActivity
import com.taldevan.smalldata.activity.BillBookListActivity
import com.taldevan.smalldata.activity.MainActivity
import com.taldevan.smalldata.activity.SplashActivity
import com.taldevan.smalldata.activity.TemplateListActivity
import com.taldevan.smalldata.activity.TradeAddActivity
import com.taldevan.smalldata.fragment.StatisticsFragment
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.getWeekLimit
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Start of a fresh install: consent on the splash, then the main screen with the general tab
 * summing the database's trades of today; each tab opens. UMeng's classes carry no stack map
 * frames, which the JVM refuses: Robolectric instruments them, which adds the frames.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.umeng"])
class MainScreenTest {

    /** Lets the worker threads post their results and runs them. */
    private fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * Both time fields get the same timestamp and every trade uses channel 1001; only id, class,
     * type, amount and direction vary.
     */
    private fun trade(id: String, classId: Long, typeId: Long, amount: Double, inOut: Int) = System.currentTimeMillis().let {
        SdTransactionDetail(null, id, classId, typeId, it, it, amount, "我", "店", inOut, 1001, 1, -1.0, -1.0, "", "")
    }

    @Test
    fun freshInstallShowsGeneralSumsAndEachTab() {
        // Out trades t1 and t2 give 12.5 + 7.5 = 20 for today, the week and the month, t3 is the
        // 100 income, and t4 counts nowhere.
        GreenDaoHelper.daoSession!!.sdTransactionDetailDao.insertInTx(trade("t1", 1001, 1001002, 12.5, 0),
            trade("t2", 1001, 1001002, 7.5, 0), trade("t3", 2999, 2999001, 100.0, 1),
            trade("t4", 1001, 1001002, 3.0, 0).apply { transactionTime -= 10 * 86400000L; synchronizeState = -1 })
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The device id is set before consent is confirmed, so the CrashReport user id checked
        // near the end can equal it.
        Settings.Secure.putString(splash.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
        // Amounts start hidden as **** until the eye toggle is clicked.
        assertEquals("****", text(R.id.tv_day_amountOut))
        main.findViewById<TextView>(R.id.cb_eye).performClick()
        assertEquals("-20.00", text(R.id.tv_day_amountOut))
        assertEquals("-20.00", text(R.id.tv_week_amountOut))
        assertEquals("-20.00", text(R.id.tv_month_amount_out))
        assertEquals("+100.00", text(R.id.tv_month_amount_in))

        for ((tab, tag) in listOf(R.id.img_day_to_day to "dayToDay", R.id.img_statistics to "statistics",
                R.id.img_mine to "mine")) {
            main.findViewById<TextView>(tab).performClick()
            idle()
            val fm = main.supportFragmentManager
            assertTrue(tag, fm.findFragmentByTag(tag)!!.isVisible)
            // Exactly one fragment may be visible after each switch, so tabs are hidden rather
            // than stacked.
            assertEquals(tag, 1, fm.fragments.count { it.isVisible })
        }
        assertEquals("你记账的第1天", text(R.id.tv_note_count))
        val stats = main.supportFragmentManager.findFragmentByTag("statistics") as StatisticsFragment
        // Statistics lists a single item of 20.0: both out trades share class 1001, while the
        // income and the deleted t4 are left out.
        assertEquals(listOf(20.0), stats.itemStatisticsAdapter.data.map { it.amount })
        // Week view, one step back: the Monday-start week before this one
        stats.requireView().findViewById<View>(R.id.tv_time_period).performClick()
        ShadowDialog.getLatestDialog().run { findViewById<RadioButton>(R.id.rb_week).isChecked = true; findViewById<View>(R.id.tv_confirm).performClick() }
        stats.requireView().findViewById<View>(R.id.img_previous).performClick()
        // Stepping back from the current week must give the start of the week that holds the
        // moment just before this week's start.
        assertEquals((System.currentTimeMillis().getWeekLimit()[0] - 1).getWeekLimit()[0], stats.viewModel.startTime)
        assertEquals("device-1", CrashReport.getUserId())
        // Some entries of the mine tab, and the add button
        for ((view, screen) in listOf(R.id.tv_bill_book to BillBookListActivity::class, R.id.tv_template to
                TemplateListActivity::class, R.id.tv_about to AboutActivity::class, R.id.img_add to TradeAddActivity::class)) {
            main.findViewById<View>(view).performClick()
            // Each click only records an intent; the class named in its component is checked
            // without building that screen.
            assertEquals(screen.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}
