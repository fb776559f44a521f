/*
 * Exercises the database layer under Robolectric: each test reads or writes through an operate
 * object from DbManager and checks the rows through the GreenDaoHelper session. The await helper
 * turns the callback-style queries into plain return values by idling the main looper until the
 * callback has fired. Updates are read back only after detachAll, so the DAO's identity cache
 * cannot return the same in-memory object, which would let a check pass without a database read.
 * Setting synchronizeState to -1 is the soft delete: the normal queries then skip the row while
 * queryById still finds it.
 */
package com.taldevan.smalldata

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.builder.BudgetBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * Data layer: the fresh database SdApplication opens and seeds, and insert, update, delete and
 * query of an entry, a budget and a bill book through the dbcenter operates; an upgrade that fails.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * Looked up on each access rather than stored, because the session is a nullable static; the
     * !! fails the test at once if it is null.
     */
    private val session get() = GreenDaoHelper.daoSession!!

    /** Waits for an async callback, running the main looper it is posted to. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // A one-slot array lets the lambda write the result, and done separates a callback that
        // delivered null from one that never ran.
        val result = arrayOfNulls<Any>(1)
        var done = false
        call { result[0] = it; done = true }
        // Polls for at most five seconds; each round runs what is queued on the main looper, where
        // the callback is posted, then sleeps 5 ms so other threads can progress.
        val end = System.currentTimeMillis() + 5000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Fails with a message instead of returning null when the callback never came.
        assertTrue("callback timed out", done)
        @Suppress("UNCHECKED_CAST")
        return result[0] as T
    }

    @Test
    fun freshDatabaseIsSeeded() {
        // Class 1001 must be among the out classes and list type 1001001; class 2999 is an in
        // class whose name is pinned on the next line.
        val dining = DbManager.createClassificationOperate().queryOut().first { it.id == 1001L }
        assertTrue(dining.typeList.any { it.id == 1001001L })
        assertEquals("其他收入", DbManager.createClassificationOperate().queryIn().first { it.id == 2999L }.name)
        // Loading type 1001002 and following its relation must reach the same class as 1001, so
        // the seeded types point to their parent class.
        assertEquals(dining.name, session.sdClassificationTypeDao.load(1001002L).sdClassification.name)
        val channels = await<List<SdTransactionChannel>> { DbManager.createChannelOperate().queryList(it) }
        // Only the first two channels are pinned, so further seeded channels do not break the
        // check.
        assertEquals(listOf(1001L, 1002L), channels.map { it.id }.take(2))
    }

    @Test
    fun upgradeWithoutItsScriptKeepsTheOldVersion() {
        val app = RuntimeEnvironment.getApplication()
        // Stamps version 5 on the file that the helper is then asked to open under the name old.
        val file = app.getDatabasePath("sdbold").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.version = 5 }
        // The upgrade is expected to throw; reopening afterwards shows the stored version still at
        // 5, so a failed step leaves the version unchanged.
        assertThrows(Exception::class.java) { GreenDaoHelper.instance.initGreenDao(app, "old") }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { assertEquals(5, it.version) }
    }

    @Test
    fun transactionInsertUpdateSoftDelete() {
        val op = DbManager.createTradeOperate()
        val trade = SdTransactionDetail(null, "t1", 1001, 1001002, 1000, 1000, 12.5, "我", "食堂", 0,
            1001, 1, -1.0, -1.0, "", "午饭")
        assertTrue(op.insert(trade))
        trade.transactionAmount = 20.0
        op.update(trade)
        // Clears the identity cache so the next query builds the trade from the row instead of
        // returning this same object.
        session.sdTransactionDetailDao.detachAll()
        assertEquals(20.0, op.queryNormalById("t1")!!.transactionAmount, 0.0)
        assertEquals("午餐", op.queryById("t1")!!.classificationType.name)
        // -1 marks the row deleted: queryNormalById and queryList skip it, while queryById still
        // returns it.
        trade.synchronizeState = -1
        op.update(trade)
        assertNull(op.queryNormalById("t1"))
        assertNotNull(op.queryById("t1"))
        // With the only trade soft-deleted, the list query comes back empty.
        assertTrue(op.queryList(0, 10, "").isEmpty())
    }

    @Test
    fun budgetInsertUpdateQueryByMonthDelete() {
        val op = DbManager.createBudgetOperate()
        val budget = BudgetBuilder(3000.0).build()
        assertTrue(op.insert(budget))
        // amountOut is changed after the insert, so reading 3100 back shows that update reached
        // the row.
        budget.amountOut = 3100.0
        op.update(budget)
        session.sdBudgetDao.detachAll()
        val now = Calendar.getInstance()
        // queryByTime takes the current year and the Calendar month, which counts from 0; the
        // built budget must fall in this month for the lookup to find it.
        val found = await<SdBudget?> { op.queryByTime(now.get(Calendar.YEAR), now.get(Calendar.MONTH), it) }!!
        assertEquals(3100.0, found.amountOut, 0.0)
        // Unlike the soft deletes, this removes the row: queryById, which still finds soft-deleted
        // trades and books, returns null.
        op.delete(found)
        assertNull(op.queryById(budget.budgetId))
    }

    @Test
    fun billBookInsertUpdateSoftDelete() {
        val op = DbManager.createBillBookOperate()
        val book = SdBillBook(null, "b1", "旅行", 1, "1", 1L, 1, 1, "", 1L)
        assertTrue(op.insert(book))
        // State 3 must survive the update, and a book in that state must be left out of
        // queryList(true, true).
        book.state = 3
        op.update(book)
        session.sdBillBookDao.detachAll()
        assertEquals(3, op.getById("b1")!!.state)
        assertTrue(await<List<SdBillBook>> { op.queryList(true, true, it) }.isEmpty())
        book.synchronizeState = -1
        op.update(book)
        assertNull(op.getById("b1"))
        assertNotNull(op.queryById("b1"))
        // Even with the default filters, the soft-deleted book is not listed.
        assertTrue(await<List<SdBillBook>> { op.queryList(callback = it) }.isEmpty())
    }
}
