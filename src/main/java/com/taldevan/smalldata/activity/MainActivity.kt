/*
 * Hosts the app's four main tabs in a single container, switched by four radio buttons. The
 * starting tab comes from a saved preference and defaults to the general tab. Each fragment is
 * created on its first visit and afterwards only hidden or shown, so its state survives tab
 * switches. The screen also sets up the upgrade helper and its install-permission round trip,
 * observes the latest app version from MainViewModel, and initialises push, analytics and crash
 * reporting. A background helper can bulk-insert generated transactions through GreenDao.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.taldevan.network.bean.ApiAppVersionBean
import com.taldevan.smalldata.R
import com.taldevan.smalldata.BUGLY_APP_ID
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.UMENG_APP_KEY
import com.taldevan.smalldata.fragment.DayToDayFragment
import com.taldevan.smalldata.fragment.GeneralFragment
import com.taldevan.smalldata.fragment.MineFragment
import com.taldevan.smalldata.fragment.StatisticsFragment
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.hwpush.HuaweiPush
import com.taldevan.smalldata.utils.AppUpgradeHelper
import com.taldevan.smalldata.utils.DeviceInfoUtils
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.setStatusBarMode
import com.taldevan.smalldata.utils.setTranslucentStatus
import com.taldevan.smalldata.viewmodel.MainViewModel
import kotlin.concurrent.thread

class MainActivity : BaseActivity<MainViewModel>() {

    val TAG: String = "MainActivity"
    /**
     * Each tag serves two purposes: it is the value compared against the saved main page, and it
     * is the FragmentManager tag that showFragment uses to find existing fragments.
     */
    companion object {
        const val FRAGMENT_TAG_GENERAL: String = "general"
        const val FRAGMENT_TAG_DAY2DAY: String = "dayToDay"
        const val FRAGMENT_TAG_STATISTICS: String = "statistics"
        const val FRAGMENT_TAG_MINE: String = "mine"
    }

    /**
     * The status bar mode is reapplied on every resume, so it matches whichever tab is checked
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarMode(this, isLightModel())
    }

    /**
     * Light status bar mode is used only while the general tab is checked; every other tab gets
     * false.
     */
    private fun isLightModel(): Boolean {
        var isLight: Boolean = false
        val img_general: RadioButton = findViewById(R.id.img_general)
        isLight = img_general.isChecked
        return isLight
    }

    override fun initView() {
        setTranslucentStatus(this)
        val addImg: ImageView = findViewById(R.id.img_add)
        addImg.setOnClickListener {
            startActivity(Intent(this, TradeAddActivity::class.java))
        }

        // TextUtils.isEmpty covers both null and "" from preferences, so after this fallback
        // mainPage is non-null.
        var mainPage: String? = SharedPreferencesHelper.getInstance().getMainPage()
        if (TextUtils.isEmpty(mainPage)) {
            mainPage = FRAGMENT_TAG_GENERAL
        }
        initFragment(mainPage!!)


        appUpgradeHelper = AppUpgradeHelper(this)
        appUpgradeHelper?.init()
        // The AndroidX result API requires the launcher to be registered before the activity
        // reaches STARTED, which is why it is created here and not inside onOpenPermission.
        var installLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // On API 26+, the callback saved by onOpenPermission receives whether the user now
                // allows package installs from this app. It is then cleared so it cannot fire
                // twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    installPermission?.invoke(SdApplication.context.packageManager.canRequestPackageInstalls())
                    installPermission = null
                }
            }
        appUpgradeHelper?.setOnInstallListener(object : AppUpgradeHelper.InstallListener {
            // Below API 26 there is no per-app unknown-sources setting, so the callback is
            // answered true immediately. Otherwise the callback is stored and the system settings
            // page for this package is opened.
            override fun onOpenPermission(callback: ((Boolean) -> Unit)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    installPermission = callback
                    var intent: Intent =
                        Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:$packageName")
                        )
                    installLauncher.launch(intent)
                } else {
                    callback.invoke(true)
                }
            }

        })
    }

    override fun initData() {

        HuaweiPush.getInstance().initToken()

        initUMeng()
        // The user id is set after the crash reporter is initialised, so reports carry the device
        // identifier from DeviceInfoUtils.
        CrashReport.initCrashReport(applicationContext, BUGLY_APP_ID, false)
        setBuglyUserId()

    }

    override fun observerData() {
        // A null bean is ignored. Otherwise the upgrade dialog appears only when the preferences
        // helper says this versionCode still needs an alert.
        viewModel.appVersionBean.observe(this, Observer<ApiAppVersionBean> { bean ->
            bean?.let {
                if (SharedPreferencesHelper.getInstance().isNeedAlert(bean.versionCode)) {
                    appUpgradeHelper?.show(bean)
                }
            }
        })
    }

    /**
     * The saved tab's button is checked before any listener is attached, so no listener fires
     * here; showFragment is therefore called explicitly. For an unknown tag, no button is checked
     * and showFragment returns false without showing anything.
     */
    private fun initFragment(mainPage: String) {
        when (mainPage) {
            FRAGMENT_TAG_GENERAL -> {
                val img_general: RadioButton = findViewById(R.id.img_general)
                img_general.isChecked = true
            }

            FRAGMENT_TAG_STATISTICS -> {
                val img_statistics: RadioButton = findViewById(R.id.img_statistics)
                img_statistics.isChecked = true
            }

            FRAGMENT_TAG_MINE -> {
                val img_mine: RadioButton = findViewById(R.id.img_mine)
                img_mine.isChecked = true
            }

            FRAGMENT_TAG_DAY2DAY -> {
                val img_dayToDay: RadioButton = findViewById(R.id.img_day_to_day)
                img_dayToDay.isChecked = true
            }

            else -> {

            }
        }
        showFragment(mainPage)

        val general = findViewById<RadioButton>(R.id.img_general).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked == false) return@setOnCheckedChangeListener
            showFragment(FRAGMENT_TAG_GENERAL)
        }

        val dayToDay = findViewById<RadioButton>(R.id.img_day_to_day).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked == false) return@setOnCheckedChangeListener
            showFragment(FRAGMENT_TAG_DAY2DAY)
        }

        val statistics = findViewById<RadioButton>(R.id.img_statistics).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked == false) return@setOnCheckedChangeListener
            showFragment(FRAGMENT_TAG_STATISTICS)
        }

        val mine = findViewById<RadioButton>(R.id.img_mine).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked == false) return@setOnCheckedChangeListener
            showFragment(FRAGMENT_TAG_MINE)
        }
    }


    /**
     * Returns true after committing a transaction that hides the other three tabs and either adds
     * the requested fragment or shows it. Returns false for an unrecognised tag without
     * committing. Fragments are looked up by tag, so a fragment added once is reused on later
     * visits instead of being recreated.
     */
    private fun showFragment(tag: String): Boolean {
        logi(TAG, "tag = $tag")
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val generalFragment = fm.findFragmentByTag(FRAGMENT_TAG_GENERAL)
        val dayToDayFragment = fm.findFragmentByTag(FRAGMENT_TAG_DAY2DAY)
        val statisticsFragment = fm.findFragmentByTag(FRAGMENT_TAG_STATISTICS)
        val mineFragment = fm.findFragmentByTag(FRAGMENT_TAG_MINE)

        when (tag) {
            FRAGMENT_TAG_STATISTICS -> {
                if (generalFragment != null) {
                    transaction.hide(generalFragment)
                }
                if (dayToDayFragment != null) {
                    transaction.hide(dayToDayFragment)
                }
                if (mineFragment != null) {
                    transaction.hide(mineFragment)
                }

                if (statisticsFragment == null) {
                    // The fragment is added under its tag so the findFragmentByTag calls above
                    // find it on the next switch.
                    transaction.add(R.id.fl_container, StatisticsFragment.newInstance(), tag)
                } else {
                    transaction.show(statisticsFragment)
                }
            }

            FRAGMENT_TAG_GENERAL -> {
                if (dayToDayFragment != null) {
                    transaction.hide(dayToDayFragment)
                }

                if (statisticsFragment != null) {
                    transaction.hide(statisticsFragment)
                }

                if (mineFragment != null) {
                    transaction.hide(mineFragment)
                }
                if (generalFragment == null) {
                    transaction.add(R.id.fl_container, GeneralFragment.newInstance(), tag)
                } else {
                    transaction.show(generalFragment)
                }
            }
            FRAGMENT_TAG_MINE -> {
                if (generalFragment != null) {
                    transaction.hide(generalFragment)
                }

                if (dayToDayFragment != null) {
                    transaction.hide(dayToDayFragment)
                }

                if (statisticsFragment != null) {
                    transaction.hide(statisticsFragment)
                }

                if (mineFragment == null) {
                    transaction.add(R.id.fl_container, MineFragment.newInstance(), tag)
                } else {
                    transaction.show(mineFragment)
                }
            }

            FRAGMENT_TAG_DAY2DAY -> {
                if (generalFragment != null) {
                    transaction.hide(generalFragment)
                }
                if (statisticsFragment != null) {
                    transaction.hide(statisticsFragment)
                }
                if (mineFragment != null) {
                    transaction.hide(mineFragment)
                }
                if (dayToDayFragment == null) {
                    transaction.add(R.id.fl_container, DayToDayFragment.newInstance(), tag)
                } else {
                    transaction.show(dayToDayFragment)
                }
            }

            else -> {
                return false
            }
        }
        transaction.commit()
        return true
    }

    /**
     * Holds the caller's callback while the install-permission settings page is open; it is
     * invoked and cleared in the launcher result.
     */
    private var installPermission: ((Boolean) -> Unit)? = null
    private var appUpgradeHelper: AppUpgradeHelper? = null


    override fun initContainerView(): Int {
        return R.layout.activity_main
    }

    /**
     * Inserts 361 generated rows (i = 0 to 360) on a background thread while the loading dialog is
     * shown. It then posts back to the main looper to dismiss the dialog and call finish, since
     * views may only be touched on the main thread.
     */
    private fun testInsert(finish: (() -> Unit)? = null) {
        loading.show()
        thread {
            for (i in 0..360) {
                val sdTransactionDetail: SdTransactionDetail =
                    SdTransactionDetail(
                        null,
                        System.currentTimeMillis().toString() + i, 1000L + 1L + i % 7, (1000L + 1L + i % 7) * 1000 + 1L + i % 5,
                        System.currentTimeMillis(), System.currentTimeMillis(), 1.0 + i, "我${i}", "你${i}",
                        0, 1001L, 1, 0.0, 0.1, "", "测试数据"
                    )
                var insert = GreenDaoHelper.getDaoSession()!!.sdTransactionDetailDao.insert(sdTransactionDetail)
                logi(TAG, "insert = ${insert}")
            }
            Handler(Looper.getMainLooper()).post {
                loading.dismiss()
                finish?.invoke()
            }
        }
    }


    /**
     * Logging is enabled on the analytics SDK, and page views are collected automatically instead
     * of being reported manually per page.
     */
    private fun initUMeng() {
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(
            this, UMENG_APP_KEY, "qq",
            UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    private fun setBuglyUserId() {
        CrashReport.setUserId(DeviceInfoUtils.getUniqueIdentifier(this))
    }
}
