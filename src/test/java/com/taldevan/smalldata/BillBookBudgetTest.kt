package com.taldevan.smalldata

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldevan.smalldata.activity.BillBookAddActivity
import com.taldevan.smalldata.activity.BillBookDetailActivity
import com.taldevan.smalldata.activity.BillBookEditActivity
import com.taldevan.smalldata.activity.BillBookListActivity
import com.taldevan.smalldata.activity.BudgetActivity
import com.taldevan.smalldata.activity.FilterListActivity
import com.taldevan.smalldata.event.BudgetInsertEvent
import com.taldevan.smalldata.event.BudgetUpdateEvent
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.widget.BillBookListDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Bill books (create, edit, record into, stop, delete) and the monthly budget with its edit limit. */
@RunWith(RobolectricTestRunner::class)
class BillBookBudgetTest {

    private val session get() = GreenDaoHelper.daoSession!!

    /** Lets the worker threads post their results and runs them. */
    private fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T =
        Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup().get().also { idle() }

    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); idle() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** How many books the trade screen's bill-book picker offers. */
    private fun offered(a: Activity) = BillBookListDialog(a).run {
        show(); idle(); findViewById<RecyclerView>(R.id.rv_data)!!.adapter!!.itemCount.also { dismiss() }
    }

    private fun trade(id: String, amount: Double, bookId: String) = System.currentTimeMillis().let {
        SdTransactionDetail(null, id, 1001, 1001002, it, it, amount, "我", "店", 0, 1001, 1, -1.0, -1.0, bookId, "")
    }

    @Test
    fun billBookCreateEditRecordStopDelete() {
        val list = Robolectric.buildActivity(BillBookListActivity::class.java).setup().get()
        idle()
        list.click(R.id.img_add)
        val add = next(list, BillBookAddActivity::class.java)
        add.click(R.id.tv_complete)
        assertEquals(add.getString(R.string.txt_input_bill_book_name), toast())
        add.findViewById<EditText>(R.id.et_bill_book_name).setText("旅行")
        add.click(R.id.tv_complete)
        assertTrue(add.isFinishing)
        val book = session.sdBillBookDao.loadAll().single()
        assertEquals(1, book.state)
        val rv = list.findViewById<RecyclerView>(R.id.rv_bill_book)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_edit).performClick()
        val edit = next(list, BillBookEditActivity::class.java)
        assertEquals("旅行", edit.text(R.id.et_bill_book_name))
        edit.findViewById<EditText>(R.id.et_bill_book_name).setText("出差")
        edit.click(R.id.tv_complete)
        session.sdBillBookDao.detachAll()
        assertEquals("出差", session.sdBillBookDao.loadAll().single().name)

        session.sdTransactionDetailDao.insert(trade("t1", 50.0, book.billBookId))
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = next(list, BillBookDetailActivity::class.java)
        assertEquals("出差", detail.text(R.id.tv_name))
        assertEquals("1", detail.text(R.id.tv_bill_count_out))
        assertEquals(1, offered(detail))
        detail.click(R.id.tv_stop_record)
        assertEquals(0, offered(detail))
        session.sdBillBookDao.detachAll()
        assertEquals(3, session.sdBillBookDao.loadAll().single().state)
        assertEquals(detail.getString(R.string.txt_stop_record_revoke), detail.text(R.id.tv_stop_record))
        detail.click(R.id.img_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick(); idle()
        assertEquals(detail.getString(R.string.txt_should_clean_book_data), toast())
        session.sdTransactionDetailDao.deleteAll()
        detail.click(R.id.img_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick(); idle()
        assertTrue(detail.isFinishing)
        session.sdBillBookDao.detachAll()
        assertEquals(-1, session.sdBillBookDao.loadAll().single().synchronizeState)
        assertEquals(0, rv.adapter!!.itemCount)
    }

    @Test
    fun budgetSetEditBalanceAndLimit() {
        session.sdTransactionDetailDao.insert(trade("t1", 300.0, ""))
        // What the overview would read back when each budget event reaches it
        val readOnEvent = mutableListOf<Double>()
        val overview = object {
            fun read() { session.database.rawQuery("SELECT AMOUNT_OUT FROM SD_BUDGET", null).use { it.moveToFirst(); readOnEvent += it.getDouble(0) } }
            @Subscribe fun onInsert(e: BudgetInsertEvent) = read()
            @Subscribe fun onUpdate(e: BudgetUpdateEvent) = read()
        }
        EventBus.getDefault().register(overview)
        val budget = Robolectric.buildActivity(BudgetActivity::class.java).setup().get()
        idle()
        assertEquals("300.00", budget.text(R.id.tv_curr_consume))
        assertEquals("0.00", budget.text(R.id.tv_budget))
        for ((amount, left) in listOf("1000" to "3", "1200" to "2", "900" to "1")) {
            budget.click(R.id.cl_budget)
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(budget.getString(R.string.txt_edit_count_space, left), dialog.findViewById<TextView>(R.id.tv_edit_count).text.toString())
            dialog.findViewById<EditText>(R.id.et_budget).setText(amount)
            dialog.findViewById<View>(R.id.tv_confirm).performClick(); idle()
            assertEquals("预算设置成功", toast())
        }
        EventBus.getDefault().unregister(overview)
        assertEquals(listOf(1000.0, 1200.0, 900.0), readOnEvent)
        assertEquals("900.00", budget.text(R.id.tv_budget))
        assertEquals("600.00", budget.text(R.id.tv_budget_balance))
        budget.click(R.id.cl_budget)
        assertEquals("超过可更新次数", toast())
        budget.click(R.id.cl_curr_consume)
        val filter = shadowOf(budget).nextStartedActivity
        assertEquals(FilterListActivity::class.java.name, filter.component!!.className)
        assertEquals("month", filter.getStringExtra("timeType"))
        budget.click(R.id.tv_pre_month)
        assertEquals("0.00", budget.text(R.id.tv_budget))
    }
}
