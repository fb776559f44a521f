package com.taldevan.smalldata

import android.content.Intent
import android.os.Looper
import com.taldevan.smalldata.activity.*
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The legacy screens (registered, started by nothing current) open without a crash. */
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
            assertFalse(it.simpleName, activity.isFinishing)
        }
    }
}
