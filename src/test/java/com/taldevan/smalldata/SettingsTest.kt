/*
 * Walks through the settings screens and checks that each choice reaches the place that uses it:
 * the opening tab of MainActivity, the colours of a screen already open, the channel of a new
 * trade, a scheduled alarm and its notification, and the PIN gate on start. start builds and sets
 * up an activity and then idles, and click idles after each tap, so posted work is done before the
 * assertions read. Choices are read back through SharedPreferencesHelper or from the views
 * themselves.
 */
package com.taldevan.smalldata

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taldevan.smalldata.activity.BlackAuthenticationActivity
import com.taldevan.smalldata.activity.MainActivity
import com.taldevan.smalldata.activity.SettingAlarmActivity
import com.taldevan.smalldata.activity.SettingAppLockActivity
import com.taldevan.smalldata.activity.SettingColorThemeActivity
import com.taldevan.smalldata.activity.SettingMainPageActivity
import com.taldevan.smalldata.activity.SettingPayChannelActivity
import com.taldevan.smalldata.activity.SplashActivity
import com.taldevan.smalldata.activity.TradeAddActivity
import com.taldevan.smalldata.broadcast.AlarmReceiver
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The settings reached from the mine tab: main page, skin, default channel, reminder, app lock. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * Uses the intent-taking builder only when an intent is passed, so a screen built from a
     * recorded next intent keeps its extras.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).setup().get().also { idle() }

    private fun Activity.click(vararg ids: Int) = ids.forEach { findViewById<View>(it).performClick(); idle() }

    private fun RecyclerView.clickRow(position: Int) {
        // Lays the list out at 1000 by 2000 pixels so view holders exist for the first rows before
        // the click.
        measure(0, 0); layout(0, 0, 1000, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick(); idle()
    }

    @Test
    fun mainPageChoiceChangesOpeningTab() {
        // The choice is made before MainActivity is built, and that screen must open on the
        // statistics tab.
        start(SettingMainPageActivity::class.java).click(R.id.rb_statistics)
        val main = start(MainActivity::class.java)
        assertTrue(main.findViewById<RadioButton>(R.id.img_statistics).isChecked)
        assertTrue(main.supportFragmentManager.findFragmentByTag("statistics")!!.isVisible)
    }

    @Test
    fun skinChangeRecoloursScreens() {
        // MainActivity is started first and stays alive, so the tab colour check shows the skin
        // change reaches screens already open.
        val main = start(MainActivity::class.java)
        val theme = start(SettingColorThemeActivity::class.java)
        // The title bar is taken as the parent of the return button; its ColorDrawable background
        // starts at colorPrimary.
        val titleBar = theme.findViewById<View>(R.id.img_return).parent as View
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), (titleBar.background as ColorDrawable).color)
        theme.click(R.id.v_pink)
        val pink = ContextCompat.getColor(app, R.color.colorPrimary_pink)
        assertEquals(pink, (titleBar.background as ColorDrawable).color)
        val tab = main.findViewById<RadioButton>(R.id.img_general).textColors
        assertEquals(pink, tab.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun defaultChannelIsUsedByNewTrade() {
        val channels = start(SettingPayChannelActivity::class.java).findViewById<RecyclerView>(R.id.rv_channel)
        // Row 3 must hold channel 1003, which becomes the default stored in preferences.
        channels.clickRow(3)
        assertEquals(1003L, SharedPreferencesHelper.instance.defaultChannel)
        // Pressing 5 and then save stores one trade; single() fails if none or several were saved.
        start(TradeAddActivity::class.java).click(R.id.tv_num_5, R.id.tv_save)
        assertEquals(1003L, GreenDaoHelper.daoSession!!.sdTransactionDetailDao.loadAll().single().transactionChannelId)
    }

    @Test
    fun reminderSchedulesAlarmAndReceiverNotifies() {
        // The exact-alarm permission is granted first so the screen can schedule its alarm.
        shadowOf(app).grantPermissions(Manifest.permission.SCHEDULE_EXACT_ALARM)
        start(SettingAlarmActivity::class.java).findViewById<RecyclerView>(R.id.rv_alert).clickRow(0) // 强提醒
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        // The trigger must land on the hour at 9, 12 or 19.
        assertTrue(at[Calendar.HOUR_OF_DAY] in listOf(9, 12, 19) && at[Calendar.MINUTE] == 0)
        // The pending intent's saved intent targets AlarmReceiver; sending it directly runs the
        // receiver without waiting for the trigger time.
        val broadcast = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, broadcast.component!!.className)

        app.sendBroadcast(broadcast); idle()
        // single() requires exactly one notification to have been posted.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("该记账了哦", shadowOf(notification).contentText)
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun pinGatesAppAndWrongPinIsRefused() {
        val lock = start(SettingAppLockActivity::class.java)
        val pin = lock.findViewById<EditText>(R.id.et_number)
        // The PIN is entered twice and then a security answer, each step advanced with next; after
        // that the screen must finish with the lock flag set.
        pin.setText("123456"); lock.click(R.id.tv_next)
        pin.setText("123456"); lock.click(R.id.tv_next)
        lock.findViewById<EditText>(R.id.et_question_address).setText("杭州"); lock.click(R.id.tv_next)
        assertTrue(lock.isFinishing && SharedPreferencesHelper.instance.hasAppLock())

        // With privacy already agreed and the lock set, the splash must start the PIN gate, whose
        // intent builds the next screen.
        SharedPreferencesHelper.instance.putAgreePrivacy(true)
        val splash = start(SplashActivity::class.java)
        val gate = start(BlackAuthenticationActivity::class.java, shadowOf(splash).nextStartedActivity)
        gate.findViewById<EditText>(R.id.et_number).setText("654321"); gate.click(R.id.tv_complete)
        assertEquals(app.getString(R.string.txt_password_error), ShadowToast.getTextOfLatestToast())
        // A wrong PIN starts nothing.
        assertNull(shadowOf(gate).nextStartedActivity)
        // The right PIN is accepted as soon as it is entered and the looper runs, without pressing
        // complete.
        gate.findViewById<EditText>(R.id.et_number).setText("123456"); idle()
        assertEquals(MainActivity::class.java.name, shadowOf(gate).nextStartedActivity.component!!.className)
    }
}
