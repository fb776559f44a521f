package com.taldevan.smalldata

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.taldevan.network.bean.ErrorCode
import com.taldevan.network.utils.SecurityUtils
import com.taldevan.server.SdServer
import com.taldevan.smalldata.activity.CommonEditActivity
import com.taldevan.smalldata.activity.LoginLightActivity
import com.taldevan.smalldata.activity.MainActivity
import com.taldevan.smalldata.activity.UserInfoActivity
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.widget.AppUpgradeDialog
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The account against the server replacement: register, log in, nickname, cloud sync, upgrade. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        lateinit var server: SdServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SdServer(0).start()
            System.setProperty("sd.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("sd.baseUrl")
        }
    }

    /** Runs the main looper until [done], the server answering on its own threads. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun toastIs(text: String) = { ShadowToast.getTextOfLatestToast() == text }

    /** Registers by an e-mail code on the login screen started from the mine tab (a wrong code is refused). */
    private fun register(main: MainActivity, email: String) {
        main.click(R.id.img_mine)
        main.click(R.id.cl_user_info)
        val started = shadowOf(main).nextStartedActivity
        val login = Robolectric.buildActivity(LoginLightActivity::class.java, started).setup().get()
        login.click(R.id.tv_register)
        login.type(R.id.et_account, email); login.type(R.id.et_password, "123456")
        login.click(R.id.tv_get_code); waitFor(toastIs("发送成功"))
        login.findViewById<CheckBox>(R.id.cb_read_agree).isChecked = true
        login.type(R.id.et_ver_code, "000000"); login.click(R.id.tv_reg_login)
        waitFor(toastIs(ErrorCode.getMessage("20001")))
        login.type(R.id.et_ver_code, server.lastCode!!); login.click(R.id.tv_reg_login)
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null)
        waitFor { main.findViewById<TextView>(R.id.tv_name).text.toString() != main.getString(R.string.txt_login) }
    }

    @Test
    fun registerLogInAndEditNickname() {
        register(Robolectric.buildActivity(MainActivity::class.java).setup().get(), "a@example.com")

        val login = Robolectric.buildActivity(LoginLightActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.cb_read_agree).isChecked = true
        login.type(R.id.et_account, "a@example.com"); login.type(R.id.et_password, "654321")
        login.click(R.id.tv_login); waitFor(toastIs(ErrorCode.getMessage("10002")))
        login.type(R.id.et_password, "123456"); login.click(R.id.tv_login)
        waitFor { login.isFinishing }

        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        info.click(R.id.tv_nickname)
        val editIntent = shadowOf(info).nextStartedActivity
        assertEquals(CommonEditActivity::class.java.name, editIntent.component!!.className)
        val edit = Robolectric.buildActivity(CommonEditActivity::class.java, editIntent).setup().get()
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        edit.type(R.id.et_text, "记账人"); edit.click(R.id.tv_confirm)
        waitFor { edit.isFinishing }
        shadowOf(info).receiveResult(editIntent, Activity.RESULT_OK, null)
        waitFor { info.findViewById<TextView>(R.id.tv_nickname).text.toString() == "记账人" }
    }

    @Test
    fun uploadWipeAndDownloadBack() {
        val dao = GreenDaoHelper.daoSession!!.sdTransactionDetailDao
        val now = System.currentTimeMillis()
        dao.insertInTx((1..3).map { SdTransactionDetail(null, "c$it", 1001, 1001002, now, now, it * 10.0, "我", "店", 0, 1001, 1, -1.0, -1.0, "", "") })
        val budgets = GreenDaoHelper.daoSession!!.sdBudgetDao
        budgets.insert(SdBudget(null, "gone", 2026, 12, 0.0, 900.0, now, 1, -1, ""))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        register(main, "b@example.com")

        main.click(R.id.tv_cloud_sync)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_to_cloud).performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_tips)?.text?.startsWith("同步成功") == true }
        waitFor { budgets.loadAll().none { it.budgetId == "gone" } }
        dao.deleteAll()

        main.click(R.id.tv_cloud_sync)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_from_cloud).performClick()
        val basis = ShadowDialog.getLatestDialog()
        basis.findViewById<View>(R.id.rb_backup).performClick()
        basis.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { dao.loadAll().size == 3 }
        assertEquals(listOf(10.0, 20.0, 30.0), dao.loadAll().map { it.transactionAmount }.sorted())
    }

    @Test
    fun versionCheckOffersNewerApkAndChecksMd5() {
        val apk = File.createTempFile("new", ".apk").apply { writeBytes(ByteArray(30_000) { it.toByte() }); deleteOnExit() }
        server.apk = SdServer.Apk(apk, 999_999, "9.9.9", "修复问题")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.img_mine)
        main.click(R.id.tv_upgrade)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_log)?.text.toString() == "修复问题" }
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.findViewById<TextView>(R.id.tv_version).text.endsWith("9.9.9"))
        offer.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { !offer.isShowing }
        // A download whose MD5 differs from the offered one is deleted
        assertEquals(SecurityUtils.getMd5(apk), SecurityUtils.getMd5(File(AppUpgradeDialog.APK_FILE_DIR, "smalldata9.9.9.apk")))
    }
}
