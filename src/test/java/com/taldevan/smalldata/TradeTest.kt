/*
 * Drives the keypad add screen, the trade detail and edit screens and the template screens through
 * Robolectric, and checks results both on screen and in the greenDAO tables of the shared session.
 * The helpers start an activity and drain the main looper, follow the intent an activity last
 * started into the next screen, and click a sequence of view ids with a drain after each click.
 * Another helper collects the NumberPickers inside a dialog. Each test reads rows back from the
 * DAOs after the UI is done, and detachAll comes first wherever a screen changed rows the session
 * may already hold in its cache.
 */
package com.taldevan.smalldata

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldevan.smalldata.activity.TemplateDetailActivity
import com.taldevan.smalldata.activity.TemplateListActivity
import com.taldevan.smalldata.activity.TradeAddActivity
import com.taldevan.smalldata.activity.TradeDetailActivity
import com.taldevan.smalldata.activity.TradeEditActivity
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.greendao.SdTransactionDetail
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Record, edit, view and delete transactions on the keypad screen; save and reuse a template. */
@RunWith(RobolectricTestRunner::class)
class TradeTest {

    /**
     * The !! throws if the DAO session has not been created yet.
     */
    private val session get() = GreenDaoHelper.daoSession!!

    /**
     * Forty rounds of draining with 10 ms sleeps give work on other threads up to about 400 ms to
     * post its results back to the main looper.
     */
    private fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /**
     * nextStartedActivity removes the intent it returns, so each call moves on to the screen
     * started after the previous one.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>) = start(cls, shadowOf(from).nextStartedActivity)

    /**
     * Each click is followed by a drain, so work posted by one key press is finished before the
     * next key is pressed.
     */
    private fun Activity.click(vararg ids: Int) = ids.forEach { findViewById<View>(it).performClick(); idle() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun RecyclerView.clickRow(position: Int) {
        // Measuring and laying out at 1000 by 2000 binds the visible rows; without it,
        // findViewHolderForAdapterPosition finds no holder and the !! throws.
        measure(0, 0); layout(0, 0, 1000, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick(); idle()
    }

    /**
     * Depth-first, so the pickers come back in layout order; the date test relies on that order
     * being year, month, day.
     */
    private fun ViewGroup.pickers(): List<NumberPicker> = (0 until childCount).flatMap {
        when (val v = getChildAt(it)) { is NumberPicker -> listOf(v); is ViewGroup -> v.pickers(); else -> emptyList() }
    }

    @Test
    fun addExpenseAndIncomeOnKeypad() {
        // The bill book to pick. Its id b1 is what both saved trades must carry.
        session.sdBillBookDao.insert(SdBillBook(null, "b1", "旅行", 1, "1", 1L, 1, 1, "", 1L))
        val add = start(TradeAddActivity::class.java)
        add.click(R.id.tv_save)
        // Saving with no amount entered is refused with a toast.
        assertEquals("请输入正确金额", toast())
        // Enters 12 + 3 and evaluates it with enter, giving 15.
        add.click(R.id.tv_num_1, R.id.tv_num_2, R.id.tv_num_add, R.id.tv_num_3, R.id.tv_num_enter)
        assertEquals("15", add.text(R.id.tv_calc_result))
        add.click(R.id.tv_bill_book)
        // Picks the first row of the bill-book dialog, which lists the only book inserted.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_data).clickRow(0)
        add.click(R.id.tv_time_month)
        val picker = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup
        val wheels = picker.pickers()
        // Month index 4 and day index 9 come back below as Calendar.MONTH 4 and day 10, so the
        // month and day wheels are zero-based.
        wheels[0].value = wheels[0].displayedValues.indexOf("2020年"); wheels[1].value = 4; wheels[2].value = 9
        // Confirms the picker by clicking the view that carries the confirm text.
        ArrayList<View>().also { picker.findViewsWithText(it, "确定", View.FIND_VIEWS_WITH_TEXT) }[0].performClick()
        // Continue stores the first entry, keeps the screen open and resets the display to 0.
        add.click(R.id.tv_continue)
        assertEquals("0", add.text(R.id.tv_calc_result))
        // Switches to income and enters 1.5 + .5; enter gives 2.
        add.click(R.id.rb_in, R.id.tv_num_1, R.id.tv_num_dot, R.id.tv_num_5, R.id.tv_num_add, R.id.tv_num_dot, R.id.tv_num_5,
            R.id.tv_num_enter)
        assertEquals("2", add.text(R.id.tv_calc_result))
        add.click(R.id.tv_save)
        // Saving the second entry closes the screen.
        assertTrue(add.isFinishing)

        // Sorting by inOut puts the expense (0) before the income (1), and destructuring takes the
        // first two rows.
        val (out, income) = session.sdTransactionDetailDao.loadAll().sortedBy { it.inOut }
        assertEquals(listOf(15.0, "b1"), listOf(out.transactionAmount, out.billBookId))
        val time = Calendar.getInstance().apply { timeInMillis = out.transactionTime }
        assertEquals(listOf(2020, 4, 10), listOf(time[Calendar.YEAR], time[Calendar.MONTH], time[Calendar.DAY_OF_MONTH]))
        // Expense classification ids begin with 1 and income ids with 2, as checked for the income
        // row below. The related classification entity resolves to the same id.
        assertTrue(out.classificationId.toString().startsWith("1") && out.classificationType.classificationId == out.classificationId)
        // Neither entry picked a channel, yet both get 1001.
        assertEquals(1001L, out.transactionChannelId)
        assertEquals(listOf(1, 2.0, "b1", 1001L), listOf(income.inOut, income.transactionAmount, income.billBookId, income.transactionChannelId))
        assertTrue(income.classificationId.toString().startsWith("2"))
    }

    @Test
    fun viewEditAndDeleteTrade() {
        // An expense (inOut 0) of 12.5, in constructor column order. Its id t1 is what the detail
        // screen is opened with.
        session.sdTransactionDetailDao.insert(SdTransactionDetail(null, "t1", 1001, 1001002, 1000L, 1000L, 12.5, "我", "食堂", 0,
            1001, 1, -1.0, -1.0, "", "午饭"))
        val detail = start(TradeDetailActivity::class.java, Intent().putExtra(TradeDetailActivity.KEY_TRANSACTION_ID, "t1"))
        // Expenses are shown negated with two decimals.
        assertEquals("-12.50", detail.text(R.id.tv_amount))
        detail.click(R.id.tv_edit)
        val edit = next(detail, TradeEditActivity::class.java)
        // Typing starts a new amount rather than appending to 12.5, so a lone 0 is a zero amount
        // and is refused.
        edit.click(R.id.tv_num_0, R.id.tv_update)
        assertEquals(edit.getString(R.string.txt_amount_not_zero), toast())
        edit.click(R.id.tv_num_9, R.id.tv_update)
        assertTrue(edit.isFinishing)
        // Clears greenDAO's cached entities so that loadAll reads what the edit screen wrote.
        session.sdTransactionDetailDao.detachAll()
        val trade = session.sdTransactionDetailDao.loadAll().single()
        // Only the amount changed and the other fields were kept, while synchronizeState becomes
        // 2.
        assertEquals(listOf(9.0, "食堂", 1001002L, 2), listOf(trade.transactionAmount, trade.transactionUserTo, trade.classificationTypeId, trade.synchronizeState))
        // The open detail page shows the edited amount without being restarted.
        assertEquals("-9.00", detail.text(R.id.tv_amount))
        // An edit of another trade leaves this page and its delete on this trade
        session.sdTransactionDetailDao.insert(SdTransactionDetail(null, "t2", 1001, 1001002, 2000L, 2000L, 30.0, "我", "超市", 0,
            1001, 1, -1.0, -1.0, "", ""))
        // An update event for t2 must leave this page on t2's neighbour t1, still showing 9.00.
        EventBus.getDefault().post(DetailUpdateEvent("t2")); idle()
        assertEquals("-9.00", detail.text(R.id.tv_amount))
        detail.click(R.id.tv_delete)
        assertEquals("确定删除吗？", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString())
        // Confirming the delete closes the page.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick(); idle()
        assertTrue(detail.isFinishing)
        session.sdTransactionDetailDao.detachAll()
        // Rows load in insert order. Delete keeps the t1 row but sets its synchronizeState to -1,
        // while t2 keeps 1.
        assertEquals(listOf(-1, 1), session.sdTransactionDetailDao.loadAll().map { it.synchronizeState })
    }

    @Test
    fun saveAndReuseTemplate() {
        val add = start(TradeAddActivity::class.java)
        // Text for this field, which the saved template must carry in transactionUserTo.
        add.findViewById<EditText>(R.id.et_otherwise).setText("食堂")
        // Amount 20, then save-as-template opens the template detail screen.
        add.click(R.id.tv_num_2, R.id.tv_num_0, R.id.tv_save_template)
        val save = next(add, TemplateDetailActivity::class.java)
        // Confirming with an empty name is refused.
        save.click(R.id.tv_confirm)
        assertEquals(save.getString(R.string.txt_template_name_not_null), toast())
        save.findViewById<EditText>(R.id.et_template_name).setText("午饭")
        save.click(R.id.tv_confirm)
        assertEquals("保存成功", toast())
        val template = session.sdTransactionTemplateDao.loadAll().single()
        assertEquals(listOf("午饭", 20.0, "食堂"), listOf(template.templateName, template.transactionAmount, template.transactionUserTo))

        // The add screen is still open, and choosing a template starts the list screen.
        add.click(R.id.tv_choice_template)
        val list = next(add, TemplateListActivity::class.java)
        list.findViewById<RecyclerView>(R.id.rv_template).clickRow(0)
        // Picking a row starts a new add screen filled from the template.
        val reuse = next(list, TradeAddActivity::class.java)
        assertEquals("20.00", reuse.text(R.id.tv_calc_result))
        reuse.click(R.id.tv_save)
        // single() holds because saving the template created no trade, so the only row is the one
        // from the reused screen.
        val trade = session.sdTransactionDetailDao.loadAll().single()
        assertEquals(listOf(20.0, "食堂", template.classificationTypeId, template.transactionChannelId),
            listOf(trade.transactionAmount, trade.transactionUserTo, trade.classificationTypeId, trade.transactionChannelId))
    }
}
