/*
 * Opens screens that nothing current starts and checks that they stay open, tests the note
 * keypad's delete key, and checks that the two socket screens stop listening once destroyed. One
 * trade with id t1 is stored first and passed as the transactionId extra, so the screens that load
 * a trade find one. The socket test reads the port from the text each screen shows, then polls
 * until a new ServerSocket can bind that port.
 */
package com.taldevan.smalldata

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.taldevan.smalldata.activity.*
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.transferdata.TransferActivity
import com.taldevan.smalldata.wifihot.TestSocketActivity
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The legacy screens (registered, started by nothing current) open without a crash and do their jobs. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {

    @Test
    fun legacyScreensOpen() {
        val now = System.currentTimeMillis()
        GreenDaoHelper.daoSession!!.sdTransactionDetailDao.insert(
            SdTransactionDetail(null, "t1", 1001, 1001002, now, now, 12.5, "我", "店", 0, 1001, 1, -1.0, -1.0, "", ""))
        listOf(AddNoteActivity::class.java, UpdateNoteActivity::class.java, NoteActivity::class.java,
            NoteUpdateActivity::class.java, TransactionDetailActivity::class.java, FragmentActivity::class.java,
            AccountActivity::class.java, AccountAlarmActivity::class.java, AccountAlertActivity::class.java,
            AppLockActivity::class.java, LoginActivity::class.java, ColorThemeActivity::class.java,
            MainPageSettingActivity::class.java).forEach {
            val intent = Intent(RuntimeEnvironment.getApplication(), it).putExtra("transactionId", "t1")
            val activity = Robolectric.buildActivity(it, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // isFinishing catches a screen that closes itself during setup; the simple name labels
            // which screen failed.
            assertFalse(it.simpleName, activity.isFinishing)
        }
    }

    @Test
    fun noteKeypadDeleteDropsTheDigit() {
        val note = Robolectric.buildActivity(NoteActivity::class.java).setup().get()
        fun press(vararg ids: Int) = ids.forEach { note.findViewById<View>(it).performClick() }
        val result = note.findViewById<TextView>(R.id.tv_clac_result)
        // Delete drops only the last digit: 1, 2, delete, 3 gives 13.
        press(R.id.tv_num1, R.id.tv_num2, R.id.fl_num_del, R.id.tv_num3)
        assertEquals("13", result.text.toString())
        // Two deletes clear 13 entirely, so the next digit 4 starts a fresh number instead of
        // appending.
        press(R.id.fl_num_del, R.id.fl_num_del, R.id.tv_num4)
        assertEquals("4", result.text.toString())
    }

    /** Waits for the port that [activity] shows, "…监听端口:N" */
    private fun shownPort(activity: Activity): Int {
        // Up to ten seconds, idling the looper each round so the listening text posted by the
        // screen reaches the view.
        val end = System.currentTimeMillis() + 10_000
        var text = ""
        while ("监听端口:" !in text && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
            text = activity.findViewById<TextView>(R.id.tv_device_ip).text.toString()
        }
        // Everything after the marker is taken as the port; toInt throws if the text never
        // appeared in time.
        return text.substringAfter("监听端口:").toInt()
    }

    /** Waits until [port] binds again: a closed socket frees it once its thread has left accept. */
    private fun assertFreed(port: Int) {
        val end = System.currentTimeMillis() + 10_000
        // Binding and closing a fresh ServerSocket succeeds only once the old socket has let the
        // port go; each failure is retried until ten seconds pass.
        while (runCatching { ServerSocket(port).close() }.isFailure) {
            assertTrue("port $port still bound", System.currentTimeMillis() < end); Thread.sleep(20)
        }
    }

    @Test
    fun socketScreensReleaseTheirPortWhenClosed() {
        listOf(TransferActivity::class.java, TestSocketActivity::class.java).forEach {
            val controller = Robolectric.buildActivity(it).setup()
            val port = shownPort(controller.get())
            // Destroy ends the screen, so any socket still listening after it shows up as a port
            // that stays bound.
            controller.pause().stop().destroy()
            assertFreed(port)
        }
    }
}
