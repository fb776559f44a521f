/*
 * Runs the mine tab's backup and restore buttons, and the import screen for a shared CSV bill, end
 * to end under Robolectric. Results are checked in the trade table. Work finishes asynchronously,
 * so waitUntil drains the main looper until a condition holds. dialogWith waits for the latest
 * dialog to be showing and to contain a given view before the test touches it. Restore goes
 * through the file-picker result, which the test supplies by hand with the backup's path.
 */
package com.taldevan.smalldata.backup

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.nbsp.materialfilepicker.ui.FilePickerActivity
import com.taldevan.smalldata.R
import com.taldevan.smalldata.activity.ImportTradeActivity
import com.taldevan.smalldata.activity.MainActivity
import com.taldevan.smalldata.backupPath
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Local backup and restore from the mine tab, and a bill shared in from another app, through the
 * real screens and database. UMeng is instrumented as in MainScreenTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.umeng"])
class MineBackupTest {

    /**
     * A getter, so each use reads the current session's DAO.
     */
    private val dao get() = GreenDaoHelper.getDaoSession()!!.sdTransactionDetailDao

    /** Runs the main looper until [done] holds; the jobs post their results there. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The latest dialog once it shows [id]. */
    private fun dialogWith(id: Int): Dialog {
        // Only the most recent dialog is checked, so the wait ends once the expected dialog is on
        // top and showing.
        waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun backupAndRestoreFromMineTab() {
        dao.insert(SdTransactionDetail(null, "t1", 1001, 1001001, 1_700_000_000_000, 1000, 12.5, "我", "小店", 0,
            1001, 1, -1.0, -1.0, "", "备注"))
        // Marks privacy as agreed before the main screen starts.
        SharedPreferencesHelper.instance.putAgreePrivacy(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.img_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        main.findViewById<View>(R.id.tv_backup).performClick()
        // The backup result dialog shows the path of the written file.
        val path = dialogWith(R.id.tv_file_path).findViewById<TextView>(R.id.tv_file_path).text.toString()
        // The path doubles as the failure message, so a failed check shows where the file was
        // expected.
        assertTrue(path, path.startsWith(backupPath()) && File(path).length() > 0)
        // Dismissed before the restore, whose dialog becomes the next latest one.
        ShadowDialog.getLatestDialog().dismiss()

        dao.deleteAll()
        main.findViewById<View>(R.id.tv_recover).performClick()
        // Restore first starts the file picker. Its result is supplied below under the
        // result_file_path extra.
        val picker = shadowOf(main).nextStartedActivity
        assertEquals(FilePickerActivity::class.java.name, picker.component!!.className)
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("result_file_path", path))
        val datum = dialogWith(R.id.rg_datum)
        assertEquals(File(path).name, datum.findViewById<TextView>(R.id.tv_file_name).text.toString())
        // Bases the restore on the backup; the table is empty at this point.
        datum.findViewById<RadioButton>(R.id.rb_backup).isChecked = true
        datum.findViewById<View>(R.id.tv_confirm).performClick()
        // Rows are written asynchronously after confirm, so the test polls the count.
        waitUntil { dao.count() == 1L }
        assertEquals(listOf("t1", 12.5, "备注"), dao.loadAll().single().let { listOf(it.transactionId, it.transactionAmount, it.desc) })
    }

    @Test
    fun importSharedAlipayBill() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "alipay.csv")
        file.writeText("支付宝交易记录明细查询\n账号:[test]\n交易时间,交易分类,交易对方,对方账号,商品说明,收/支,金额,收/付款方式,交易状态,交易订单号,商家订单号,备注\n" +
                "2024-03-01 06:10:00,餐饮美食,早餐店,,\"包子,豆浆\",支出,6.50,余额,交易成功,1,,\n" +
                "2024-03-02 12:00:00,退款,超市,,退款-牙刷,不计收支,9.90,余额,退款成功,2,,\n", charset("GBK"))
        // A share intent with a file URI, as another app would send it.
        val share = Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        val screen = Robolectric.buildActivity(ImportTradeActivity::class.java, share).setup().get()

        // The first dialog asks for the bill source, and the first option is chosen.
        val source = dialogWith(R.id.rg_group)
        source.findViewById<RadioButton>(R.id.rb_first).isChecked = true
        source.findViewById<View>(R.id.tv_confirm).performClick()
        // The preview parse must end before the import starts: both share one parser.
        waitUntil { screen.findViewById<TextView>(R.id.tv_pre_data).text == "预览前 2 条账单" }
        screen.findViewById<View>(R.id.tv_import).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("总计") == true }
        // Both rows count as successes, with no failures or duplicates.
        assertEquals("总计：2，成功：2，失败：0，重复：0", ShadowToast.getTextOfLatestToast())
        // Sorted, so the check does not depend on insert order.
        assertEquals(listOf(6.5, 9.9), dao.loadAll().map { it.transactionAmount }.sorted())
    }
}
