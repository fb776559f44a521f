/*
 * Exercises backup features against the app's real greenDAO session. An Excel backup of trades,
 * budgets and bill books is written and restored under each merge choice, trades are exported as a
 * readable sheet, and CSV and spreadsheet bills are imported and then deduplicated on a second
 * import. It also drives the WLAN Direct send screen and a loopback socket transfer of the backup
 * file. Every job reports through a listener or view-model state, and waitUntil drains the main
 * looper until that report arrives or 30 s pass. The seed, backup, wipe, recover and dump helpers
 * combine into round trips whose rows are compared as plain lists.
 */
package com.taldevan.smalldata.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alibaba.excel.EasyExcel
import com.taldevan.smalldata.BACKUP_FILE_NAME
import com.taldevan.smalldata.R
import com.taldevan.smalldata.backup.cloud.BackupCloudHelper
import com.taldevan.smalldata.backupPath
import com.taldevan.smalldata.excel.BackupListener
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.excel.detailsToExcel
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao.Properties
import com.taldevan.smalldata.importtrade.FileReceiver
import com.taldevan.smalldata.transferdata.socket.BaseSocket
import com.taldevan.smalldata.transferdata.socket.TransferHelper
import com.taldevan.smalldata.transferdata.wifip2p.ReceiveFileActivity
import com.taldevan.smalldata.transferdata.wifip2p.SendFileActivity
import com.taldevan.smalldata.viewmodel.ImportTradeViewModel
import java.io.File
import jxl.Workbook
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Backup, restore, readable export, bill import and the phone-to-phone socket transfer, on the real
 * database of the app.
 */
@RunWith(RobolectricTestRunner::class)
class BackupTest {

    /**
     * The !! fails at once if the session has not been created.
     */
    private val session get() = GreenDaoHelper.getDaoSession()!!
    private val context get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds; the code under test posts its results there. */
    private fun waitUntil(done: () -> Boolean) {
        // Sets a 30 s deadline. Once it passes, check throws IllegalStateException with "timed
        // out", so the test fails instead of hanging.
        val end = System.currentTimeMillis() + 30000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Two trades, t1 and t2, in bill book k1, plus one budget and the bill book itself: four rows,
     * the success count that backup() expects.
     */
    private fun seed() {
        listOf("t1" to 12.5, "t2" to 30.0).forEach { (id, amount) ->
            session.sdTransactionDetailDao.insert(SdTransactionDetail(null, id, 1001, 1001001, 1_700_000_000_000, 1000,
                amount, "我", "小店", 0, 1001, 1, -1.0, -1.0, "k1", "备注$id"))
        }
        session.sdBudgetDao.insert(SdBudget(null, "b1", 2024, 0, 0.0, 500.0, 1000, 1, 1, "预算"))
        session.sdBillBookDao.insert(SdBillBook(null, "k1", "旅行", 1, "1", 1000L, 1, 1, "账本", 1000))
    }

    /**
     * Trades are sorted by id so that insert or restore order does not matter. Budgets and bill
     * books are appended in load order, and each holds a single row in these tests.
     */
    private fun dump() = session.sdTransactionDetailDao.loadAll().map {
        listOf(it.transactionId, it.transactionAmount, it.noteTime, it.billBookId, it.desc, it.transactionUserTo)
    }.sortedBy { it[0] as String } + session.sdBudgetDao.loadAll().map { listOf(it.budgetId, it.amountOut, it.desc) } +
            session.sdBillBookDao.loadAll().map { listOf(it.billBookId, it.name, it.createTime, it.desc) }

    /**
     * Clears only the three tables that seed fills.
     */
    private fun wipe() {
        session.sdTransactionDetailDao.deleteAll()
        session.sdBudgetDao.deleteAll()
        session.sdBillBookDao.deleteAll()
    }

    private fun backup(): String {
        var path: String? = null
        // The result arrives through the listener, so path stays null until onFinish and waitUntil
        // polls it.
        ExcelBackupHelper().backup(object : BackupListener {
            override fun onProgress(progress: Int, total: Int) {}
            // Any reported exception fails the test through AssertionError.
            override fun onException(message: String?, e: Exception?) = throw AssertionError(message, e)
            override fun onFinish(success: Int, total: Int, list: MutableList<String>?, filePath: String?) {
                // All four seeded rows must be written.
                assertEquals(4, success)
                path = filePath
            }
        })
        waitUntil { path != null }
        return path!!
    }

    /**
     * baseOnLocal is passed through unchanged. True, false and null select how backup rows are
     * merged with existing ones, and restoreBases shows each outcome.
     */
    private fun recover(path: String, baseOnLocal: Boolean?): Int {
        // -1 marks that no result has arrived yet; waitUntil stops at any count of 0 or more.
        var result = -1
        ExcelBackupHelper().recover(path, object : RecoverListener {
            override fun onProgress(progress: Int, total: Int) {}
            override fun onException(message: String?, e: Exception) = throw AssertionError(message, e)
            override fun onFinish(success: Int, total: Int, list: MutableList<String>?) {
                result = success
            }
        }, baseOnLocal)
        waitUntil { result >= 0 }
        return result
    }

    /**
     * unique() returns the single t1 row, or null if there is none.
     */
    private fun t1() = session.sdTransactionDetailDao.queryBuilder().where(Properties.TransactionId.eq("t1")).unique()

    @Test
    fun backupWipeRestore() {
        seed()
        // Snapshot taken before the backup, compared after the round trip.
        val before = dump()
        val path = backup()
        wipe()
        // With a null base on an emptied database, all four rows come back.
        assertEquals(4, recover(path, null))
        // trade rows are written on a coroutine, which may end after onFinish
        waitUntil { session.sdTransactionDetailDao.count() == 2L }
        assertEquals(before, dump())
    }

    @Test
    fun restoreBases() {
        seed()
        val path = backup()
        // Changes t1's amount and noteTime on the local row, and the recover modes below are
        // compared against this edit.
        fun edit(amount: Double, noteTime: Long) = t1().run {
            transactionAmount = amount
            this.noteTime = noteTime
            session.update(this)
        }
        edit(99.0, 2000)
        // True bases the merge on local data, so the edited 99 survives.
        recover(path, true)
        assertEquals(99.0, t1().transactionAmount, 0.0)
        recover(path, null)
        assertEquals(99.0, t1().transactionAmount, 0.0)
        // False bases it on the backup, which restores 12.5.
        recover(path, false)
        assertEquals(12.5, t1().transactionAmount, 0.0)
        // After a lower noteTime, null now takes the backup, unlike the call at 351: with no base
        // chosen, the outcome follows whichever noteTime is later.
        edit(77.0, 500)
        recover(path, null)
        assertEquals(12.5, t1().transactionAmount, 0.0)
    }

    @Test
    fun cloudUploadWithNothingToSync() {
        var result: Pair<Int, Int>? = null
        // With nothing seeded there is nothing to upload, so success and total are both 0.
        BackupCloudHelper().apiUpload(object : BackupCloudHelper.SyncListener {
            override fun onProgress(progress: Int, total: Int) {}
            override fun onFinish(success: Int, total: Int) {
                result = success to total
            }
        })
        waitUntil { result != null }
        assertEquals(0 to 0, result)
    }

    @Test
    fun exportReadable() {
        seed()
        var path: String? = null
        // Exports the two seeded trades. The list passed to onFinish is expected to be empty.
        detailsToExcel(session.sdTransactionDetailDao.loadAll(), object : BackupListener {
            override fun onProgress(progress: Int, total: Int) {}
            override fun onException(message: String?, e: Exception?) {}
            override fun onFinish(success: Int, total: Int, list: MutableList<String>?, filePath: String?) {
                assertEquals(listOf(2, 2, 0), listOf(success, total, list!!.size))
                path = filePath
            }
        })
        waitUntil { path != null }
        // Reads the export with jxl, so the file must be an .xls workbook.
        val sheet = Workbook.getWorkbook(File(path!!)).getSheet(0)
        assertEquals("账单明细", sheet.name)
        // Row 1 is the first data row under the header. Columns 5 and 6 hold names that are not in
        // the seeded row, so the export looks them up from the trade's classification ids.
        assertEquals(listOf("t1", "12.5", "我", "小店", "餐饮", "早餐", "支出"),
            listOf(0, 2, 3, 4, 5, 6, 8).map { sheet.getCell(it, 1).contents })
    }

    /** Imports [file] twice: first every row is new, then every row is a duplicate. */
    private fun importTwice(source: String, file: File, rows: Int = 2) {
        // A fresh view model on each call, so its state starts empty.
        val vm = ImportTradeViewModel()
        // Preview parse. parsingTrade's first value turns false when it ends, and its second holds
        // the parsed rows.
        vm.parseFileSample(context, source, file.path, 10)
        waitUntil { vm.parsingTrade.value?.first == false }
        assertEquals(rows, vm.parsingTrade.value!!.second!!.size)
        // repeat is 0 on the first pass and rows on the second: the expected number of duplicates.
        for (repeat in listOf(0, rows)) {
            vm.parseFileInsert(context, ImportTradeViewModel.PRECISION_MINUTE, file.path)
            // Both passes wait for a sum of exactly rows on the same view model, so each
            // parseFileInsert call starts its counters again from zero.
            waitUntil { vm.insertSuccess + vm.insertFailed + vm.insertRepeat == rows }
            assertEquals(listOf(rows - repeat, 0, repeat), listOf(vm.insertSuccess, vm.insertFailed, vm.insertRepeat))
        }
    }

    /**
     * Ordered by transactionTime so that rows line up with file order.
     */
    private fun imported() = session.sdTransactionDetailDao.queryBuilder().orderAsc(Properties.TransactionTime).list()
        .map { listOf(it.transactionAmount, it.inOut, it.classificationTypeId, it.transactionChannelId) }

    @Test
    fun importAlipayCsv() {
        val file = File(context.cacheDir, "alipay.csv")
        // Written in GBK as two preamble lines, a header and two rows. The quoted goods field
        // holds a comma the parser must not split on.
        file.writeText("支付宝交易记录明细查询\n账号:[test]\n交易时间,交易分类,交易对方,对方账号,商品说明,收/支,金额,收/付款方式,交易状态,交易订单号,商家订单号,备注\n" +
                "2024-03-01 06:10:00,餐饮美食,早餐店,,\"包子,豆浆\",支出,6.50,余额,交易成功,1,,\n" +
                "2024-03-02 12:00:00,退款,超市,,退款-牙刷,不计收支,9.90,余额,退款成功,2,,\n", charset("GBK"))
        // shared in by another app: copied to a local file, known as a bill (not an own backup)
        val info = FileReceiver.handleIncomingFile(context, Intent(Intent.ACTION_VIEW, Uri.fromFile(file)))!!
        // fileSize equals the written length. The file is recognized as CSV and not as the app's
        // own backup format.
        assertEquals(listOf("alipay.csv", file.length(), true, false),
            listOf(info.fileName, info.fileSize, FileReceiver.isCsvFile(info), FileReceiver.isSdFile(info)))
        importTwice(ImportTradeViewModel.BILL_SOURCE_ALI, File(info.localPath))
        // The second row, marked in the file as neither income nor expense, is stored with inOut 1
        // and its own classification id.
        assertEquals(listOf(listOf(6.5, 0, 1001001L, 1001L), listOf(9.9, 1, 2999003L, 1001L)), imported())
    }

    @Test
    fun importWechatSheet() {
        val file = File(context.cacheDir, "wechat.xlsx")
        // EasyExcel writes an .xlsx with preamble rows before the header, as in the CSV.
        EasyExcel.write(file).sheet("账单").doWrite(listOf(listOf("微信支付账单明细"), listOf("微信昵称：[test]"),
            listOf("交易时间", "交易类型", "交易对方", "商品", "收/支", "金额(元)", "支付方式", "当前状态", "交易单号", "商户单号", "备注"),
            listOf("2024-03-01 09:00:00", "商户消费", "便利店", "饮料", "支出", "¥5.00", "零钱", "支付成功", "w1", "m1", "/"),
            listOf("2024-03-03 10:00:00", "微信红包", "李四", "/", "收入", "¥8.88", "/", "已存入零钱", "w2", "/", "/"),
            listOf("2024-03-04 11:00:00", "微信红包", "王五", "/", "支出", "¥6.66", "零钱", "支付成功", "w3", "/", "/")))
        importTwice(ImportTradeViewModel.BILL_SOURCE_WECHAT, file, 3)
        // The two rows of the same transaction type but opposite directions get different
        // classification ids, and every row gets channel 1002.
        assertEquals(listOf(listOf(5.0, 0, 1999999L, 1002L), listOf(8.88, 1, 2999010L, 1002L),
            listOf(6.66, 0, 1007003L, 1002L)), imported())
    }

    @Test
    fun changePhone() {
        val sendScreen = Robolectric.buildActivity(SendFileActivity::class.java).setup().get()
        // Choosing a file before any peer is connected only shows a toast.
        sendScreen.findViewById<View>(R.id.btn_chooseFile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先连接新手机", ShadowToast.getTextOfLatestToast())
        // Simulates the system broadcast that WLAN Direct is enabled, and the screen updates its
        // status text.
        sendScreen.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("WLAN 直连已开启", sendScreen.findViewById<TextView>(R.id.tv_wifi).text.toString())

        // The backup file that sendTransactionDetail sends; the receiver's result must carry the
        // same text.
        File(backupPath() + BACKUP_FILE_NAME).apply { parentFile!!.mkdirs(); writeText("备份文件内容") }
        val controller = Robolectric.buildActivity(ReceiveFileActivity::class.java).setup()
        val log = controller.get().findViewById<TextView>(R.id.tv_log)
        // The receiving screen logs the port its server listens on, and the test parses it from
        // the log text.
        waitUntil { log.text.contains("端口") }
        val port = Regex("端口：(\\d+)").find(log.text)!!.groupValues[1].toInt()
        // Connects a client to that port over loopback.
        val sender = TransferHelper().apply { initClient("127.0.0.1", port, object : BaseSocket.TransferListener {
            override fun onStart(fileName: String) {}
            override fun onSuccess(filePath: String) {}
            override fun onFailed(reason: String?) = throw AssertionError(reason)
        }) }
        // socketClient is set only once the connection completes, so the test waits for it before
        // sending.
        waitUntil { sender.socketClient != null }
        sender.sendTransactionDetail()
        // The receiver finishes with RESULT_OK and puts the saved path under result_file_path.
        waitUntil { controller.get().isFinishing }
        val result = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("备份文件内容", File(result.resultIntent.getStringExtra("result_file_path")!!).readText())
        // Closes the client and destroys the receiving screen, so the connection does not outlive
        // the test.
        sender.stopSend()
        controller.destroy()
    }
}
