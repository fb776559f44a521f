/*
 * Drives the filter list, search, report and share screens under Robolectric against trades
 * written straight into the DAO, and checks the totals and lists the screens show. Each trade's
 * time is an offset from month[0], the start of the current month from getMonthLimit, so every
 * test knows which trades fall inside the shown period; a negative offset puts a trade in the
 * previous month. The click helper idles after the tap, and idle runs the main looper 40 times
 * with 10 ms pauses, so results posted back from other threads are on screen before the assertions
 * read them.
 */
package com.taldevan.smalldata

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.taldevan.smalldata.activity.FilterListActivity
import com.taldevan.smalldata.activity.SearchActivity
import com.taldevan.smalldata.activity.ShareActivity
import com.taldevan.smalldata.activity.SuperIncomeActivity
import com.taldevan.smalldata.activity.SuperStatementsActivity
import com.taldevan.smalldata.adapter.recycleviewadapter.ClassifyDateItemAdapter
import com.taldevan.smalldata.bean.ClassifyFatherBean
import com.taldevan.smalldata.beanjava.DetailData
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.getMonthLimit
import com.taldevan.smalldata.utils.getWeekLimit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Filter list, keyword search, the per-class line report and the share card. */
@RunWith(RobolectricTestRunner::class)
class FilterSearchReportTest {

    private val session get() = GreenDaoHelper.daoSession!!
    /**
     * Start and end of the current month in milliseconds; month[0] is the base of every trade
     * offset and month[1] the end passed to the filter screen.
     */
    private val month = System.currentTimeMillis().getMonthLimit()

    /**
     * A fixed 40 rounds, about 400 ms in all, rather than waiting on a condition.
     */
    private fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); idle() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Lays the list out at 1000 by 4000 pixels so the row's view holder exists; without a layout
     * pass findViewHolderForAdapterPosition returns null and the !! fails.
     */
    private fun Activity.row(rvId: Int, position: Int): View = findViewById<RecyclerView>(rvId).run {
        measure(0, 0); layout(0, 0, 1000, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Stores trades given as (id, amount, class, channel, inOut, time offset from the month start, desc). */
    private fun trades(vararg t: List<Any>) = t.forEach { (id, amount, cls, channel, inOut, at, desc) ->
        session.sdTransactionDetailDao.insert(SdTransactionDetail(null, id as String, cls as Long, cls * 1000 + 1,
            month[0] + at as Long, month[0], amount as Double, "我", "小店", inOut as Int, channel as Long, 1, -1.0, -1.0, "", desc as String))
    }

    /**
     * Kotlin lists destructure only up to component5, so these two let the trades lambda unpack
     * all seven parts.
     */
    private operator fun <T> List<T>.component6() = this[5]
    private operator fun <T> List<T>.component7() = this[6]

    @Test
    fun filterMonthByClassAndChannel() {
        // Trade e sits 1000 ms before the month start and d is an income (inOut 1), so the month's
        // out total is a + b + c = 10 + 20 + 5 = 35 over 3 trades.
        trades(listOf("a", 10.0, 1001L, 1001L, 0, 1000L, ""), listOf("b", 20.0, 1001L, 1002L, 0, 1000L, ""),
            listOf("c", 5.0, 1002L, 1001L, 0, 1000L, ""), listOf("d", 7.0, 1001L, 1001L, 1, 2000L, ""),
            listOf("e", 99.0, 1001L, 1001L, 0, -1000L, ""))
        val intent = Intent(RuntimeEnvironment.getApplication(), FilterListActivity::class.java)
            .putExtra("startTime", month[0]).putExtra("endTime", month[1]).putExtra("timeType", "month")
        val filter = Robolectric.buildActivity(FilterListActivity::class.java, intent).setup().get().also { idle() }
        assertEquals("支:35.00 ~ 3笔", filter.text(R.id.tv_out))
        // With the first class row and the first channel row ticked, only a and d remain: out 10,
        // in 7 and a remainder of 7 - 10 = -3.
        filter.row(R.id.rv_class, 0).findViewById<View>(R.id.cb_classify).performClick()
        filter.row(R.id.rv_channel, 0).findViewById<View>(R.id.cb_channel).performClick()
        filter.click(R.id.tv_confirm)
        assertEquals("支:10.00 ~ 1笔", filter.text(R.id.tv_out))
        assertEquals("收:7.00 ~ 1笔", filter.text(R.id.tv_in))
        assertEquals("余:-3.00", filter.text(R.id.tv_remain))
        // Long-pressing row 1 and choosing delete in the dialog removes the out trade, so the out
        // total drops to 0 and the adapter keeps a single entry.
        filter.row(R.id.rv_list_detail, 1).performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick(); idle()
        assertEquals("支:0.00 ~ 0笔", filter.text(R.id.tv_out))
        assertEquals(1, (filter.findViewById<RecyclerView>(R.id.rv_list_detail).adapter as BaseQuickAdapter<*, *>).data.size)
        // Stepping back a month brings in trade e alone, the 99.0 placed 1000 ms before this
        // month's start.
        filter.click(R.id.img_previous)
        assertEquals("支:99.00 ~ 1笔", filter.text(R.id.tv_out))
    }

    @Test
    fun filterOfOneClassKeepsItOnReset() {
        trades(listOf("a", 10.0, 1001L, 1001L, 0, 1000L, ""), listOf("c", 5.0, 1002L, 1001L, 0, 1000L, ""))
        val intent = Intent(RuntimeEnvironment.getApplication(), FilterListActivity::class.java)
            .putExtra("startTime", month[0]).putExtra("endTime", month[1]).putExtra("timeType", "month")
            .putExtra("classifyId", "1001").putExtra("classifyName", "餐饮")
        val filter = Robolectric.buildActivity(FilterListActivity::class.java, intent).setup().get().also { idle() }
        assertEquals("支:10.00 ~ 1笔", filter.text(R.id.tv_out))
        // Reset clears the chosen filters, but the class passed in the intent as classifyId stays,
        // so c of class 1002 is still left out.
        filter.click(R.id.tv_reset)
        assertEquals("支:10.00 ~ 1笔", filter.text(R.id.tv_out))
    }

    @Test
    fun searchByKeyword() {
        trades(listOf("a", 12.0, 1001L, 1001L, 0, 1000L, "午饭"), listOf("b", 30.0, 1002L, 1001L, 0, 1000L, "打车"),
            listOf("c", 8.0, 1003L, 1001L, 1, 1000L, "午饭退款"))
        // A full history (20 keys) that holds the key already keeps all of them.
        val history = ((1..19).map { "k$it" } + "午饭").joinToString("#")
        SharedPreferencesHelper.getInstance().putSearchRecord(history)
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val search = controller.get()
        // Searching with the field empty only raises the prompt toast.
        search.click(R.id.tv_search)
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast())
        search.click(R.id.et_search)
        search.findViewById<EditText>(R.id.et_search).setText("午饭")
        search.click(R.id.tv_search)
        // The key matches a and c through their descriptions but not b, giving one out trade of 12
        // and one in trade of 8.
        assertEquals(2, search.findViewById<RecyclerView>(R.id.rv_list_detail).adapter!!.itemCount)
        assertEquals("支:12.00 ~ 1笔", search.text(R.id.tv_out))
        assertEquals("收:8.00 ~ 1笔", search.text(R.id.tv_in))
        // The history is compared after pause and stop, so whatever the screen saves on leaving
        // must still equal the original 20 keys in the same order.
        controller.pause().stop()
        assertEquals(history, SharedPreferencesHelper.getInstance().searchRecord)
    }

    @Test
    fun reportSeriesMatchStoredTrades() {
        // b is placed one second before now, so it lies in this week and this month; a, 1000 ms
        // after the month start, is in this week only if the week had begun by then.
        trades(listOf("a", 10.0, 1001L, 1001L, 0, 1000L, ""), listOf("b", 15.0, 1001L, 1002L, 0, System.currentTimeMillis() - month[0] - 1000, ""),
            listOf("c", 4.0, 1002L, 1001L, 0, 1000L, ""), listOf("d", 50.0, 1001L, 1001L, 1, 1000L, ""))
        val menu = Robolectric.buildActivity(SuperStatementsActivity::class.java).setup().get()
        menu.click(R.id.ll_chart_income)
        // The menu click only records a started intent under Robolectric; that intent is replayed
        // to build the report screen.
        val report = Robolectric.buildActivity(SuperIncomeActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        idle()
        // Maps each line's label to the sum of its points, so the check holds however the days are
        // split into entries.
        fun sums() = report.findViewById<LineChart>(R.id.chart_line_income).data.dataSets
            .map { it as LineDataSet }.associate { set -> set.label to set.entries.sumOf { it.y.toDouble() } }
        // Only out trades count: 10 + 15 for class 1001 and 4 for class 1002, while the income d
        // of 50 has no line.
        assertEquals(mapOf("餐饮" to 25.0, "交通出行" to 4.0), sums())
        val groups = report.findViewById<RecyclerView>(R.id.rv_classify_date).adapter as ClassifyDateItemAdapter
        assertEquals(25.0, (groups.data[0] as ClassifyFatherBean).amount, 0.0)
        // Row 0 is the 1001 group with its 25.0 total; clicking row 1 must open the filter list
        // for class 1001 with timeType day.
        report.row(R.id.rv_classify_date, 1).performClick()
        val next = shadowOf(report).nextStartedActivity
        assertEquals("1001", next.getStringExtra("classifyId"))
        assertEquals("day", next.getStringExtra("timeType"))
        report.click(R.id.tv_time_period)
        ShadowDialog.getLatestDialog().run { findViewById<RadioButton>(R.id.rb_week).isChecked = true; findViewById<View>(R.id.tv_confirm).performClick() }
        idle()
        val week = System.currentTimeMillis().getWeekLimit()
        // The week's 1001 total is b's 15, plus a's 10 only when month[0] + 1000 is at or after
        // the week start, as when the month began inside this week.
        assertEquals(15.0 + if (month[0] + 1000 >= week[0]) 10.0 else 0.0, sums()["餐饮"]!!, 0.0)
    }

    @Test
    fun shareCardOfTradeDetail() {
        // Registers an activity for ACTION_CHOOSER so the share screen's chooser intent resolves
        // in the shadow package manager.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Chooser" } })
        val detail = DetailData(month[0], "餐饮 · 午饭", 0, "小店", 0xFFFF0000.toInt(), 12.5, "聚餐")
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareActivity::class.java)
            .putExtra(ShareActivity.SHARE_TYPE_DETAIL, JSONObject.toJSONString(detail))
        val share = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        // The card joins the direction with the counterpart name and shows the amount with two
        // decimals.
        assertEquals("支付给小店", share.text(R.id.tv_inout))
        assertEquals("12.50", share.text(R.id.tv_amount))
        share.click(R.id.tv_share)
        var chooser: Intent? = null
        // The share is not complete when the click returns, so up to 100 idle rounds wait for the
        // chooser to be started.
        repeat(100) { if (chooser == null) { idle(); chooser = shadowOf(share).nextStartedActivity } }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI's last segment names a file in imagePath() that must be non-empty, so the
        // card image was written to disk.
        assertTrue(File(imagePath(), uri.lastPathSegment!!).length() > 0)
    }
}
