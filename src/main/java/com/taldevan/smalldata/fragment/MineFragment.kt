/*
 * Runs the "mine" tab of the app: it shows the signed-in user's profile, reward and grade badge,
 * and routes each settings row to its screen. It also drives the data jobs: Excel export, local
 * and cloud backup and restore, and phone-to-phone transfer. Each job goes through the view model
 * and reports back through a listener. The fragment first shows loadingDialog, switches to
 * progressDialog on the first progress callback, and finishes with a result dialog, toast or error
 * dialog. File pickers and the transfer screen return through onActivityResult under request codes
 * 258 and 260, and login returns under ARC_LOGIN. One shared restore dialog carries its source,
 * cloud or local file, in its extra field so that one confirm handler serves both.
 */
package com.taldevan.smalldata.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.permission.PermissionLists
import com.nbsp.materialfilepicker.MaterialFilePicker
import com.taldevan.network.utils.UserUtils
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.activity.AboutActivity
import com.taldevan.smalldata.activity.AuthenticationActivity
import com.taldevan.smalldata.activity.BillBookListActivity
import com.taldevan.smalldata.activity.LoginLightActivity
import com.taldevan.smalldata.activity.NewVersionActivity
import com.taldevan.smalldata.activity.PayActivity
import com.taldevan.smalldata.activity.RedPackageActivity
import com.taldevan.smalldata.activity.SettingAlarmActivity
import com.taldevan.smalldata.activity.SettingAppLockActivity
import com.taldevan.smalldata.activity.SettingColorThemeActivity
import com.taldevan.smalldata.activity.SettingMainPageActivity
import com.taldevan.smalldata.activity.SettingPayChannelActivity
import com.taldevan.smalldata.activity.SuperIncomeActivity
import com.taldevan.smalldata.activity.SuperStatementsActivity
import com.taldevan.smalldata.activity.TemplateListActivity
import com.taldevan.smalldata.activity.UserInfoActivity
import com.taldevan.smalldata.backup.cloud.BackupCloudHelper
import com.taldevan.smalldata.excel.BackupListener
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.exportExcelPath
import com.taldevan.smalldata.backupPath
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.share.Share2
import com.taldevan.smalldata.transferdata.wifip2p.ReceiveFileActivity
import com.taldevan.smalldata.transferdata.wifip2p.SendFileActivity
import com.taldevan.smalldata.utils.AppUpgradeHelper
import com.taldevan.smalldata.utils.FileProviderUtils
import com.taldevan.smalldata.utils.OpenFileUtils
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.clacUserGrade
import com.taldevan.smalldata.utils.logd
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.requestPermissionsXx
import com.taldevan.smalldata.utils.sendEmail
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.startActivityForResultI
import com.taldevan.smalldata.utils.startActivityI
import com.taldevan.smalldata.utils.initStatusBar
import com.taldevan.smalldata.utils.loadHeadPortrait
import com.taldevan.smalldata.utils.setRound
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.viewmodel.MineViewModel
import com.taldevan.smalldata.widget.ConfirmDialog
import com.taldevan.smalldata.widget.CustomDialog
import com.taldevan.smalldata.widget.LineProgressDialog
import com.taldevan.smalldata.widget.LoadingDialog
import com.taldevan.smalldata.widget.views.CircleImageView

import java.io.File
import java.util.regex.Pattern

import kotlin.concurrent.thread

/**
 * Every dialog field is lateinit and built in initView, so the click handlers, observers and
 * result callbacks below all assume initView has already run; touching a dialog earlier throws
 * UninitializedPropertyAccessException.
 */
class MineFragment : BaseFragment<MineViewModel>() {
    internal val TAG = "MineFragment"
    /**
     * Non-cancelable bar dialog that replaces loadingDialog once a job reports progress; its title
     * is reset each time to name the current job.
     */
    private lateinit var progressDialog: LineProgressDialog
    /**
     * Indeterminate wait dialog shown before the first progress callback or while a network reply
     * is pending; the login and version observers dismiss it.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Restore-options dialog reused for cloud restores and for file restores; the caller sets its
     * extra to RECOVER_SOURCE_CLOUD or RECOVER_SOURCE_DB before showing it, and the confirm
     * handler branches on that value.
     */
    private lateinit var dialogRecoverDatum: CustomDialog
    private lateinit var dialogSyncData: CustomDialog
    internal lateinit var dialogChangePhone: CustomDialog
    private lateinit var loginDialog: CustomDialog
    /**
     * Result dialog shared by backups and restores; after a local backup its extra holds the
     * written file path, which the confirm button shares.
     */
    private lateinit var backupRecoverDialog: CustomDialog
    /**
     * Set by the tv_file_excel row so that the 258 picker result opens the chosen sheet;
     * tv_file_folder clears it, so a file picked from that row is not opened.
     */
    private var openExcelForFilePicker = false
    /**
     * Tags compared against dialogRecoverDatum.extra; only their equality matters, not their text.
     */
    private val RECOVER_SOURCE_CLOUD = "SourceCloud"
    private val RECOVER_SOURCE_DB = "SourceDb"

    private var appUpgradeHelper: AppUpgradeHelper? = null
    /**
     * Launcher for the system "install unknown apps" settings screen; it is registered in initData
     * and launched from the upgrade helper's permission request.
     */
    private var registerForActivityResult: ActivityResultLauncher<Intent>? = null
    /**
     * Callback held only while the settings screen is open; the launcher result invokes it once
     * and then clears it.
     */
    private var installPermission: ((Boolean) -> Unit)? = null

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }

        /**
         * Request code for the login screen, kept apart from the picker codes 258 and 260 so that
         * onActivityResult can tell the three results apart.
         */
        private const val ARC_LOGIN = 1
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so that a channel changed in SettingPayChannelActivity shows
        // on return; an empty name leaves the previous label in place.
        viewModel.queryDefaultChannelName { payChannelName ->
            if (!TextUtils.isEmpty(payChannelName)) {
                requireView().findViewById<TextView>(R.id.tv_pay_channel).text =
                    payChannelName.toString()
            }
        }
        // Reread from preferences on each resume so that a change made in SettingAlarmActivity
        // shows without a restart.
        requireView().findViewById<TextView>(R.id.tv_alert).text =
            SharedPreferencesHelper.getInstance().alarmLevel.value
        // Shows the cached user info without a network call.
        viewModel.loadCachedUserInfo()
        // The grade callback is marshalled onto the UI thread before touching views; codes gs1 to
        // gs6 pick a badge, and any other value, for example "gs9", falls back to the gs1 badge.
        clacUserGrade { activity?.runOnUiThread {
            requireView().findViewById<ImageView>(R.id.img_grade).setImageResource(
                when (it) {
                    "gs1" -> R.drawable.icon_grade_word_s1
                    "gs2" -> R.drawable.icon_grade_word_s2
                    "gs3" -> R.drawable.icon_grade_word_s3
                    "gs4" -> R.drawable.icon_grade_word_s4
                    "gs5" -> R.drawable.icon_grade_word_s5
                    "gs6" -> R.drawable.icon_grade_word_s6
                    else -> R.drawable.icon_grade_word_s1
                }
            ) }
        }
    }

    override fun initData() {
        // Registers the settings-screen launcher; an ActivityResult launcher must be registered
        // before the fragment is started, so it is set up here rather than when the permission is
        // first needed.
        registerForActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // canRequestPackageInstalls exists only from API 26; below that, onOpenPermission
                // answers true at once and never launches this screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    installPermission?.invoke(SdApplication.context.packageManager.canRequestPackageInstalls())
                    // Clearing the callback stops a later, unrelated return from this launcher
                    // from answering an old request twice.
                    installPermission = null
                }
            }
    }

    override fun initContainerView(): Int {
        return R.layout.fragment_mine_v2
    }

    override fun getViewRoot(): ViewGroup? {
        return requireView().findViewById(R.id.cl_root)
    }

    override fun observerData() {
        // Every emission dismisses loadingDialog, which closes the spinner shown after login; a
        // null user puts the login prompt and a zero-day count in the header.
        viewModel.userInfo.observe(this, Observer {
            loadingDialog.dismiss()
            if (it != null) {
                requireView().findViewById<TextView>(R.id.tv_name).text = it.getNameDesc()
                requireView().findViewById<TextView>(R.id.tv_time).text =
                    "出生" + it.getBornDay() + "天"
                requireView().findViewById<CircleImageView>(R.id.img_portrait)
                    .loadHeadPortrait(it.imgPortrait)
            } else {
                requireView().findViewById<TextView>(R.id.tv_name).text =
                    resources.getString(R.string.txt_login)
                requireView().findViewById<TextView>(R.id.tv_time).text = "0天"
            }
        })
        // A true value shows both the red-package and reward rows, and a false value passes null
        // to show for both.
        viewModel.showReward.observe(this, Observer {
            if (it) {
                requireView().findViewById<TextView>(R.id.tv_red_package).show()
                requireView().findViewById<TextView>(R.id.tv_reward).show()
            } else {
                requireView().findViewById<TextView>(R.id.tv_red_package).show(null)
                requireView().findViewById<TextView>(R.id.tv_reward).show(null)
            }
        })
        // A null bean means no newer version; the "already latest" toast appears only when the
        // view model marks the check as user-initiated, so background checks stay silent.
        viewModel.appVersionBean.observe(requireActivity(), Observer {
            // The guard covers an emission that arrives before initView has created loadingDialog.
            if (this::loadingDialog.isInitialized) {
                loadingDialog.dismiss()
            }
            if (it == null) {
                if (viewModel.isUserCheck) {
                    ToastUtils.showShort(string(R.string.txt_is_last_version))
                }
            } else {
                appUpgradeHelper?.show(it)
                Log.d(TAG, "onSuccess() called with: it = $it")
            }
        })
    }

    override fun initView() {
        activity?.initStatusBar(setSateBarLightModeTag(false))
        // The helper needs a ComponentActivity, so the cast fails if the fragment is hosted by any
        // other activity type.
        appUpgradeHelper = AppUpgradeHelper(requireActivity() as ComponentActivity)
        appUpgradeHelper?.init()
        appUpgradeHelper?.setOnInstallListener(object : AppUpgradeHelper.InstallListener {
            override fun onOpenPermission(callback: (Boolean) -> Unit) {
                // From API 26 the install permission is granted per app in system settings, so the
                // callback is parked and answered when the settings screen returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    installPermission = callback
                    val packageURI = Uri.parse("package:${requireContext().packageName}")
                    val intent =
                        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                    registerForActivityResult?.launch(intent)
                } else {
                    // Below API 26 there is no per-app install toggle, so the helper is told to
                    // proceed at once.
                    callback.invoke(true)
                }
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.cl_title).setRound(10f)
        setViewListener()
        // Puts the export folder from exportExcelPath into the hint text so that the shown
        // location matches where exports are written.
        requireView().findViewById<TextView>(R.id.tv_excel_path).text =
            "excel文件位置：[SD卡]/smalldata/samlldata(日期).xls,如：${exportExcelPath()}/samlldata(日期).xls"

        // Not cancelable, so a back press cannot hide the bar while a backup or restore is still
        // reporting progress.
        progressDialog = LineProgressDialog(requireContext()).apply {
            setCancelable(false)
        }
        loadingDialog = LoadingDialog(requireContext())
        // Shared login prompt for features that need an account; its confirm opens the login
        // screen under ARC_LOGIN, whose result reloads the user info.
        loginDialog = ConfirmDialog.Builder(requireActivity()).setConfirmTips("去登录")
            .setTips("该功能需要登录，是否前往登录？")
            .setConfirmListener {
                it.dismiss()
                startActivityForResultI(LoginLightActivity::class.java, ARC_LOGIN)
            }
            .build()
        // The confirm handler maps the checked radio button to the baseOnLocal argument: rb_local
        // gives true, rb_backup gives false and rb_update_time gives null. It then restores from
        // the cloud or from the file path in tv_path, depending on the extra tag.
        dialogRecoverDatum =
            CustomDialog.Builder(requireContext(), R.layout.dialog_recover_datum)
                .addListenerViewId(R.id.tv_cancel)
                .addListenerViewId(R.id.tv_confirm)
                .setStyle(R.style.DialogBackgroundTransparent)
                .setOutsideCancel(false)
                .setItemClickListener { dialog, view ->
                    when (view.id) {
                        R.id.tv_cancel -> dialog.dismiss()
                        R.id.tv_confirm -> {
                            // Any extra other than the cloud tag, including null, is treated as a
                            // local file restore that reads tv_path.
                            val isCloudRecover = RECOVER_SOURCE_CLOUD == dialog.extra
                            val rgDatum = dialog.findViewById<RadioGroup>(R.id.rg_datum)
                            val tvFilePath = dialog.findViewById<TextView>(R.id.tv_path)
                            if (rgDatum.checkedRadioButtonId == R.id.rb_local) {
                                if (isCloudRecover) {
                                    recoverFromCloud(true)
                                } else {
                                    recoverFromLocal(
                                        tvFilePath.text.toString(),
                                        true
                                    )
                                }
                            } else if (rgDatum.checkedRadioButtonId == R.id.rb_backup) {
                                if (isCloudRecover) {
                                    recoverFromCloud(false)
                                } else {
                                    recoverFromLocal(
                                        tvFilePath.text.toString(),
                                        false
                                    )
                                }
                            } else if (rgDatum.checkedRadioButtonId == R.id.rb_update_time) {
                                if (isCloudRecover) {
                                    recoverFromCloud(null)
                                } else {
                                    recoverFromLocal(
                                        tvFilePath.text.toString(),
                                        null
                                    )
                                }
                            } else {
                                // Returning before dismiss keeps the dialog open so the user can
                                // still pick a basis.
                                showToast("请选择恢复依据")
                                return@setItemClickListener
                            }
                            dialog.dismiss()
                        }
                    }
                }
                .build()
        // The confirm button shares the backup file named in extra; cancel and the single known
        // button only close the dialog.
        backupRecoverDialog =
            CustomDialog.Builder(requireContext(), R.layout.dialog_buckup_success)
                .addListenerViewId(R.id.tv_confirm)
                .addListenerViewId(R.id.tv_cancel)
                .addListenerViewId(R.id.tv_known)
                .setStyle(R.style.DialogBackgroundTransparent)
                .setOutsideCancel(false)
                .setItemClickListener { dialog, view ->
                    when (view.id) {
                        R.id.tv_cancel, R.id.tv_known -> dialog.dismiss()
                        R.id.tv_confirm -> {
                            // A null extra, as after a cloud backup, skips sharing and just closes
                            // the dialog.
                            val filePath = dialog.extra
                            if (filePath != null) {
                                // The file is wrapped in a FileProvider content URI so the
                                // receiving app can read it, and the wildcard type lets any share
                                // target accept it.
                                Share2.Builder(activity)
                                    .setContentType("*/*")
                                    .setShareFileUri(
                                        FileProviderUtils.getUriForFile(
                                            requireContext(),
                                            File(filePath)
                                        )
                                    )
                                    .setTitle("发送备份文件")
                                    .build()
                                    .shareBySystemLimit()
                            }
                            dialog.dismiss()
                        }
                    }
                }
                .build()

        // Starts a phone-to-phone move: the old phone opens the sender screen, and the new phone
        // opens the receiver under code 260.
        dialogChangePhone = CustomDialog.Builder(requireContext(), R.layout.dialog_change_phone)
            .addListenerViewId(R.id.tv_cancel)
            .addListenerViewId(R.id.tv_new_phone)
            .addListenerViewId(R.id.tv_old_phone)
            .setStyle(R.style.DialogBackgroundTransparent)
            .setOutsideCancel(false)
            .setItemClickListener { dialog, view ->
                when (view.id) {
                    R.id.tv_cancel -> dialog.dismiss()
                    R.id.tv_old_phone -> {
                        dialog.dismiss()
                        startActivity(
                            Intent(requireContext(), SendFileActivity::class.java)
                        )
                    }
                    R.id.tv_new_phone -> {
                        dialog.dismiss()
                        // the received file is handled like a picked backup file
                        startActivityForResult(
                            Intent(requireContext(), ReceiveFileActivity::class.java),
                            260
                        )
                    }
                }
            }
            .build()

        // Chooses the cloud direction; both directions check the login state again because it can
        // change while the dialog is open.
        dialogSyncData =
            CustomDialog.Builder(requireContext(), R.layout.dialog_backup_cloud)
                .addListenerViewId(R.id.tv_cancel)
                .addListenerViewId(R.id.tv_to_cloud)
                .addListenerViewId(R.id.tv_from_cloud)
                .setStyle(R.style.DialogBackgroundTransparent)
                .setOutsideCancel(false)
                .setItemClickListener { dialog, view ->
                    when (view.id) {
                        R.id.tv_cancel -> {
                            dialog.dismiss()
                            // Also closes any wait spinner still showing when the user backs out
                            // here.
                            loadingDialog.dismiss()
                        }
                        R.id.tv_to_cloud -> {
                            dialog.dismiss()
                            if (UserUtils.isLogin) {
                                backupToCloud()
                            } else {
                                loginDialog.show()
                            }
                        }
                        R.id.tv_from_cloud -> {
                            dialog.dismiss()
                            if (UserUtils.isLogin) {
                                // Hides the file-name row, since a cloud restore has no local
                                // file, and tags the shared dialog as a cloud source before
                                // showing it.
                                dialogRecoverDatum.setViewDataListener {
                                    val tvFileName = it.findViewById<TextView>(R.id.tv_file_name)
                                    tvFileName?.show(false)
                                }
                                dialogRecoverDatum.extra = RECOVER_SOURCE_CLOUD
                                dialogRecoverDatum.show()
                            } else {
                                loginDialog.show()
                            }
                        }
                    }
                }
                .build()
    }

    private fun setViewListener() {

        // Signed-in users open their profile; others go to login under ARC_LOGIN so that a
        // successful login reloads the header.
        requireView().findViewById<ConstraintLayout>(R.id.cl_user_info).setOnClickListener {
            if (viewModel.isLogin()) {
                startActivityI(UserInfoActivity::class.java)
            } else {
                startActivityForResult(
                    Intent(requireActivity(), LoginLightActivity::class.java),
                    ARC_LOGIN
                )
            }

        }

        requireView().findViewById<TextView>(R.id.tv_inout_color).setOnClickListener {
            requireContext().startActivity(
                Intent(requireContext(), SettingColorThemeActivity::class.java)
            )
        }
        requireView().findViewById<TextView>(R.id.tv_reward).setOnClickListener {
            requireContext().startActivity(
                Intent(requireContext(), PayActivity::class.java)
            )
        }
        requireView().findViewById<TextView>(R.id.tv_red_package).setOnClickListener {
            startActivity(
                Intent(requireContext(), RedPackageActivity::class.java)
            )
        }

        //问题反馈
        requireView().findViewById<TextView>(R.id.tv_question).setOnClickListener {
            // The callback gets false when no mail app could take the request, and only that case
            // shows a toast.
            sendEmail(requireContext()) { state ->
                if (!state) {
                    showToast("请下载QQ邮箱或其他邮件应用后重试")
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_unsubscribe_account).setOnClickListener {
            // Uses the same mail path as feedback but passes an extra text argument; failure is
            // handled the same way.
            sendEmail(requireContext(), "申请注销") { state ->
                if (!state) {
                    showToast("请下载QQ邮箱或其他邮件应用后重试")
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_password).setOnClickListener {
            // With a lock already set, the user must pass AuthenticationActivity first; otherwise
            // they go straight to setting one up.
            if (SharedPreferencesHelper.getInstance().hasAppLock()) {
                startActivity(Intent(context, AuthenticationActivity::class.java))
            } else {
                startActivity(Intent(context, SettingAppLockActivity::class.java))
            }
        }
        requireView().findViewById<TextView>(R.id.tv_fingerprint).setOnClickListener {
            showToast("指纹锁")
        }

        requireView().findViewById<TextView>(R.id.tv_upgrade).setOnClickListener {
            // The spinner opened here is dismissed by the appVersionBean observer when the version
            // reply arrives.
            loadingDialog.show()
            viewModel.apiGetNewVersion(true)
        }
        requireView().findViewById<TextView>(R.id.tv_new_version).setOnClickListener {
            startActivity(Intent(requireContext(), NewVersionActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.tv_super_pie).setOnClickListener {
            startActivity(
                Intent(requireContext(), SuperStatementsActivity::class.java)
            )
        }

        // The income and expense rows open the same screen and differ only in the isIncome extra.
        requireView().findViewById<TextView>(R.id.tv_super_income).setOnClickListener {
            val intent = Intent(requireContext(), SuperIncomeActivity::class.java)
            intent.putExtra("isIncome", true)
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.tv_super_outcome).setOnClickListener {
            val intent = Intent(requireContext(), SuperIncomeActivity::class.java)
            intent.putExtra("isIncome", false)
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.tv_pay_channel).setOnClickListener {
            startActivity(
                Intent(requireContext(), SettingPayChannelActivity::class.java)
            )
        }

        requireView().findViewById<TextView>(R.id.tv_about).setOnClickListener {
            startActivity(Intent(context, AboutActivity::class.java))
        }

        requireView().findViewById<TextView>(R.id.tv_comment).setOnClickListener {
            val uri =
                Uri.parse("market://details?id=" + requireContext().packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                showToast("去应用市场给个5星")
                e.printStackTrace()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_wechat_public).setOnClickListener {
            // The cast is nullable, so a missing clipboard service skips the copy and the toast.
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

            if (clipboard != null) {
                val clip: ClipData = ClipData.newPlainText("SmallData", "小数据记账")

                clipboard.setPrimaryClip(clip)

                showToast("已复制，微信搜一搜\"小数据记账\"", true)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_to_excel).setOnClickListener {
            detailToExcel()
        }
        requireView().findViewById<TextView>(R.id.tv_alert).setOnClickListener {
            startActivity(
                Intent(requireContext(), SettingAlarmActivity::class.java)
            )
        }

        requireView().findViewById<TextView>(R.id.tv_bill_book).setOnClickListener {
            startActivityI(BillBookListActivity::class.java)
        }


        requireView().findViewById<TextView>(R.id.tv_set_home).setOnClickListener {
            startActivity(
                Intent(context, SettingMainPageActivity::class.java)
            )
        }

        // The flag is set after start, but the picker result only arrives later through
        // onActivityResult, so it is already true when the 258 branch reads it.
        requireView().findViewById<TextView>(R.id.tv_file_excel).setOnClickListener {
            openFilePicker()
            openExcelForFilePicker = true
        }
        // Cloud sync needs an account, so a guest sees the login prompt instead of the sync
        // dialog.
        requireView().findViewById<TextView>(R.id.tv_cloud_sync).setOnClickListener {
            if (UserUtils.isLogin) {
                dialogSyncData.show()
            } else {
                loginDialog.show()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_backup).setOnClickListener {
            backupToLocal()
        }
        requireView().findViewById<TextView>(R.id.tv_recover).setOnClickListener {
            recoverFilePicker()
        }

        requireView().findViewById<TextView>(R.id.tv_chan_phone).setOnClickListener {
            // Location permissions are requested first because the transfer screens use Wi-Fi P2P;
            // the dialog opens only from the granted callback.
            requireContext().requestPermissionsXx(
                string(R.string.txt_permission_change_phone),
                arrayListOf(
                    PermissionLists.getAccessFineLocationPermission(),
                    PermissionLists.getAccessCoarseLocationPermission()
                )
            ) {
                dialogChangePhone.show()
            }

        }

        requireView().findViewById<TextView>(R.id.tv_template).setOnClickListener {
            val intent = Intent(requireContext(), TemplateListActivity::class.java)
            // The isManagement extra opens the template list for editing rather than for picking.
            intent.putExtra("isManagement", true)
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.tv_file_folder).setOnClickListener {
            openFilePicker()
            // Clearing the flag after opening the picker means a file picked here is not opened by
            // the 258 branch.
            openExcelForFilePicker = false
        }
    }

    /**
     * Handles three request codes independently; only RESULT_OK results are acted on, and an empty
     * path returned by a picker is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // 258: excel file picker
        if (requestCode == 258 && resultCode == Activity.RESULT_OK) {
            // The picker and the receive screen both return the chosen path under the
            // result_file_path extra.
            val path = data!!.getStringExtra("result_file_path")
            if (!TextUtils.isEmpty(path)) {
                // The flag is reset after opening so a later pick from tv_file_folder does not
                // open its file.
                if (openExcelForFilePicker) {
                    OpenFileUtils.openFile(context, File(path!!))
                    openExcelForFilePicker = false
                }

            }
        }

        // 260: backup file picker or file received from the old phone
        if (requestCode == 260 && resultCode == Activity.RESULT_OK) {
            val path = data!!.getStringExtra("result_file_path")
            if (!TextUtils.isEmpty(path)) {
                // The path is written into the restore dialog's hidden tv_path view, which the
                // confirm handler reads back as the file to restore.
                dialogRecoverDatum.setViewDataListener {
                    it.findViewById<TextView>(R.id.tv_path).text =
                        path
                    val tvFileName = it.findViewById<TextView>(R.id.tv_file_name)
                    // The file name is the text after the last slash: "/sdcard/smalldata/a.sd"
                    // gives "a.sd", and a path with no slash is shown whole.
                    tvFileName.text =
                        path!!.split("/")
                            .let { arr ->
                                arr[arr.size - 1]
                            }
                    tvFileName.show()
                }
                dialogRecoverDatum.extra = RECOVER_SOURCE_DB
                dialogRecoverDatum.show()
            }
        }

        // Loads the fresh profile after login; the userInfo observer fills the header and
        // dismisses this spinner.
        if (requestCode == ARC_LOGIN && resultCode == Activity.RESULT_OK) {
            loadingDialog.show()
            viewModel.apiGetUserInfo()
        }
    }

    /**
     * 备份至云端
     */
    private fun backupToCloud() {
        // All four data jobs show the same sequence: spinner first, a swap to the titled progress
        // bar on the first callback, then both dialogs closed in onFinish before the result is
        // shown.
        loadingDialog.show()
        viewModel.backupToCloud(object : BackupCloudHelper.SyncListener {
            override fun onProgress(progress: Int, total: Int) {
                logd(TAG, "progress = $progress，total = $total")
                // Only the first callback swaps dialogs, since after that the bar is showing;
                // later calls only move the bar, for example 40 of 200.
                if (!progressDialog.isShowing) {
                    loadingDialog.dismiss()
                    progressDialog.setTitle("数据备份")
                    progressDialog.show()
                }
                progressDialog.setProgress(progress, total)
            }

            override fun onFinish(success: Int, total: Int) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                progressDialog.dismiss()
                // Reports as a cloud backup, so the result dialog shows no file path or share
                // buttons, and the empty path is not used.
                showBackupResult(success, total, false, "")
            }
        })
    }

    /**
     * 从云端恢复
     */
    private fun recoverFromCloud(baseOnLocal: Boolean?) {
        // baseOnLocal is passed through unchanged from the restore dialog's radio choice: true,
        // false or null.
        loadingDialog.show()
        viewModel.recoverFromCloud(object : BackupCloudHelper.SyncListener {
            override fun onProgress(progress: Int, total: Int) {
                logd(TAG, "progress = $progress，total = $total")
                if (!progressDialog.isShowing) {
                    loadingDialog.dismiss()
                    progressDialog.setTitle("云数据恢复")
                    progressDialog.show()
                }
                progressDialog.setProgress(progress, total)
            }

            override fun onFinish(success: Int, total: Int) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                progressDialog.dismiss()
                showRecoverResult(success, total, false)
            }
        }, baseOnLocal)
    }

    /**
     * 数据保存至手机
     */
    private fun backupToLocal() {
        // Writes the data to a local backup file through the view model and ends in the result
        // dialog, which can share the written file.
        loadingDialog.show()
        viewModel.backupToExcelV2(object : BackupListener {
            override fun onProgress(progress: Int, total: Int) {
                logd(TAG, "progress = $progress，total = $total")
                if (!progressDialog.isShowing) {
                    loadingDialog.dismiss()
                    progressDialog.setTitle("数据备份")
                    progressDialog.show()
                }
                progressDialog.setProgress(progress, total)
            }

            // An exception closes whichever dialog is up and shows msg in an error dialog; the
            // exception object itself is not used here.
            override fun onException(msg: String?, e: Exception?) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                ConfirmDialog.showErrorDialog(requireContext(), msg)
            }

            // The file path is passed on so the result dialog can show it and the share button can
            // use it; the list of failed rows is only logged.
            override fun onFinish(success: Int, total: Int, exceptionList: MutableList<String>?,filePath: String?) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                progressDialog.dismiss()
                showBackupResult(success, total, true, filePath)
                logd(TAG,
                    "success = $success;total = $total;filePath = $filePath;list = ${exceptionList?.toTypedArray()?.contentToString()}"
                )
            }
        })
    }


    /**
     * 文件恢复至本地
     * @param baseOnLocal true = 本地 false 备份
     */
    private fun recoverFromLocal(path: String, baseOnLocal: Boolean?) {
        // Restores from the file at path; the file's name is shown as the progress message so the
        // user can see which backup is being read.
        loadingDialog.show()
        viewModel.recoverByExcelV2(path, object : RecoverListener {
            override fun onProgress(progress: Int, total: Int) {
                logd(TAG, "progress = $progress，total = $total")
                if (!progressDialog.isShowing) {
                    loadingDialog.dismiss()
                    progressDialog.setTitle("备份恢复")
                    // Same last-segment split as in onActivityResult, so "/x/y/b.sd" shows "b.sd".
                    progressDialog.setMessage("文件名：" + path.split("/")
                        .let { it[it.size - 1] })
                    progressDialog.show()
                }
                progressDialog.setProgress(progress, total)
            }

            override fun onException(msg: String?, e: Exception) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                ConfirmDialog.showErrorDialog(requireContext(), msg)
            }

            override fun onFinish(success: Int, total: Int, exceptionList: MutableList<String>?) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                progressDialog.dismiss()
                showRecoverResult(success, total, true)
            }
        }, baseOnLocal)
    }

    /**
     * Fills the shared result dialog through setViewDataListener before showing it; local and
     * cloud backups lay out the dialog differently.
     */
    private fun showBackupResult(
        success: Int,
        total: Int,
        isLocal: Boolean,
        filePath: String?
    ) {
        if (isLocal) {
            backupRecoverDialog.setViewDataListener {
                // Any saved record counts as success: with 0 of 50 saved, the path and share
                // buttons are hidden and only the known button shows.
                val result = success > 0
                it.findViewById<TextView>(R.id.tv_tips).text =
                    viewModel.getBackupResultTips(success, total, isLocal)
                val tvFilePath = it.findViewById<TextView>(R.id.tv_file_path)
                tvFilePath.text = filePath
                tvFilePath.show(result)
                // Read back by the tv_confirm handler as the file to share.
                it.extra = filePath
                // The safe calls let the same code run against a dialog layout that lacks these
                // views.
                it.findViewById<LinearLayout>(R.id.ll_buttons)?.show(result)
                it.findViewById<TextView>(R.id.tv_known)?.show(!result)

            }
        } else {
            // Cloud backups produce no local file, so only the tips text and the known button are
            // offered.
            backupRecoverDialog.setViewDataListener {
                it.findViewById<TextView>(R.id.tv_tips).text =
                    viewModel.getBackupResultTips(success, total, isLocal)
                it.findViewById<TextView>(R.id.tv_file_path).show(false)
                // INVISIBLE rather than hidden-and-collapsed keeps the button row's space, so the
                // dialog keeps its height.
                it.findViewById<LinearLayout>(R.id.ll_buttons)?.visibility = View.INVISIBLE
                it.findViewById<TextView>(R.id.tv_known)?.show()
            }
        }

        backupRecoverDialog.show()
    }

    /**
     * Shows a restore summary built by the view model in the shared result dialog, always without
     * a file path or share buttons.
     */
    private fun showRecoverResult(
        success: Int,
        total: Int,
        isLocal: Boolean
    ) {
        // A 0-of-0 result with no connection is reported as a network problem instead of an empty
        // summary; this check applies to local and cloud restores alike.
        if (success == total && total == 0 && !NetworkUtils.isConnected()) {
            showToast("无网络，请检查网络设置")
            return
        }
        // The restore layout matches the cloud-backup case: tips text, hidden path, invisible
        // buttons and the known button.
        backupRecoverDialog.setViewDataListener {
            it.findViewById<TextView>(R.id.tv_tips).text =
                viewModel.getRecoverResultTips(success, total, isLocal)
            it.findViewById<TextView>(R.id.tv_file_path).show(false)
            it.findViewById<LinearLayout>(R.id.ll_buttons)?.visibility = View.INVISIBLE
            it.findViewById<TextView>(R.id.tv_known)?.show()

        }
        backupRecoverDialog.show()
    }

    /**
     * 把数据导入至Excel
     */
    private fun detailToExcel() {
        // Exports the transaction details to an Excel file; completion is reported by toast, and
        // only failures open a dialog.
        loadingDialog.show()
        viewModel.detailListToExcel(object : BackupListener {
            override fun onProgress(progress: Int, total: Int) {
                logd(TAG, "progress = $progress，total = $total")
                if (!progressDialog.isShowing) {
                    loadingDialog.dismiss()
                    progressDialog.setTitle("导出Excel")
                    progressDialog.show()
                }
                progressDialog.setProgress(progress, total)
            }

            override fun onException(msg: String?, e: Exception?) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                ConfirmDialog.showErrorDialog(requireContext(), msg)
            }

            override fun onFinish(
                success: Int,
                total: Int,
                exceptionList: MutableList<String>?,
                filePath: String?
            ) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                progressDialog.dismiss()

                // Zero exported rows means failure, for example an empty book; otherwise the toast
                // reports total, not success, as the row count.
                if (success <= 0) {
                    showToast("导出失败，请检查是否有数据")
                    return
                }
                showToast("导出成功，共${total}条数据")
                logd(TAG,
                    "success = $success;total = $total;list = ${exceptionList?.toTypedArray()?.contentToString()}"
                )
            }
        })
    }


    /**
     * Picks an .xls file from the export folder under code 258; whether the file is opened depends
     * on openExcelForFilePicker when the result arrives.
     */
    private fun openFilePicker() {
        MaterialFilePicker()
            .withSupportFragment(this)
            .withRequestCode(258)
            .withHiddenFiles(false) // Hide hidden files and folders
            .withFilter(
                Pattern.compile(".*\\.xls$")
            ) // Filter files names by regexp
            .withPath(exportExcelPath())
            .withTitle("选择excel文件")
            .start()
    }

    /**
     * Picks a .sd backup file from the backup folder under code 260, the same code the receive
     * screen uses, so both lead to the restore dialog.
     */
    private fun recoverFilePicker() {
        MaterialFilePicker()
            .withSupportFragment(this)
            .withRequestCode(260)
            .withHiddenFiles(false) // Hide hidden files and folders
            .withFilter(
                Pattern.compile(".*\\.sd$")
            ) // Filter files names by regexp
            .withPath(backupPath())
            .withTitle("选择需要恢复的数据文件")
            .start()
    }

    private fun testInsert(finish: (() -> Unit)? = null) {
        loadingDialog.show()
        thread {
            for (index in 0..360) {
                val detail = SdTransactionDetail(
                    null, System.currentTimeMillis().toString() + index,
                    1001L + index % 7,
                    (1001L + index % 7) * 1000 + 1 + index % 5,
                    System.currentTimeMillis(),
                    System.currentTimeMillis(), (index + 1).toDouble(),
                    "我$index", "你$index", 0, 1001,
                    1,
                    0.0, 0.1,
                    "", "测试数据"
                )
                val daoSession = GreenDaoHelper.getDaoSession()!!
                val id = daoSession.sdTransactionDetailDao.insert(detail)
                logi(TAG, "insert = $id")
            }
            Handler(Looper.getMainLooper()).post {
                loadingDialog.dismiss()
                if (finish != null) {
                    finish()
                }
            }
        }
    }

    /**
     * Only the restore dialog, the progress bar and the result dialog are re-themed; the login,
     * sync, change-phone and loading dialogs are left as they are.
     */
    override fun onThemeRefresh() {
        dialogRecoverDatum.updateTheme()
        progressDialog.updateTheme()
        backupRecoverDialog.updateTheme()
    }
}
