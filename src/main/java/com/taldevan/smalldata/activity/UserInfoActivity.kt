/*
 * Shows and edits the user's profile. Observers on the UserViewModel LiveData fill the portrait,
 * nickname, email, phone, gender and register date, first from the cache and then from a fetch.
 * Clicks open a portrait preview, a logout confirmation, a nickname editor started for result, or
 * a gender dialog that calls updateUserInfo directly. A picked image goes to the system crop
 * action with an output file whose path is kept in cropImagePath, and onActivityResult uploads the
 * cropped path through apiUpdatePortrait.
 */
package com.taldevan.smalldata.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.widget.RadioGroup
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.api.widget.Widget
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.getColorsByTheme
import com.taldevan.smalldata.utils.hideEmail
import com.taldevan.smalldata.utils.loadHeadPortrait
import com.taldevan.smalldata.utils.loadImageSimple
import com.taldevan.smalldata.utils.previewImageList
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.startActivityForResultI
import com.taldevan.smalldata.viewmodel.UserViewModel
import com.taldevan.smalldata.widget.ConfirmDialog
import com.taldevan.smalldata.widget.CustomDialog
import kotlinx.android.synthetic.main.activity_user_info.*
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class UserInfoActivity : BaseActivity<UserViewModel>() {

    /**
     * Request codes passed to startActivityForResult. onActivityResult picks its branch by
     * matching them, so each value must stay distinct.
     */
    companion object {
        private const val ARC_UPDATE_NICKNAME = 1
        private const val ARC_CROP_IMAGE = 2
        private const val ARC_SYSTEM_SELECT_IMAGE = 3
    }

    private val TAG = "UserInfoActivity"
    /**
     * Absolute path of the last file from createCropImageFile, or empty if creating it failed.
     */
    private var cropImagePath: String = ""
    private lateinit var logoutDialog: CustomDialog
    private lateinit var dialogGender: CustomDialog
    /**
     * Formats registerTime, a millisecond value, for tv_register_date.
     */
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Prefix for crop output files. createCropImageFile adds an underscore, a yyyyMMdd_HHmmss
     * timestamp and .jpg.
     */
    private val HEAD_IMAGE_NAME = "JPEG_sd_temp"

    override fun initView() {

        // Confirming shows the loading dialog before apiLogout. The logoutResult observer
        // dismisses it and closes the screen on success.
        logoutDialog =
            ConfirmDialog.Builder(this).setTips("请勿登录他人账号，会造成数据混乱且无法还原！是否立即退出登录？")
                .setConfirmTips("退出登录").setConfirmListener {
                    loading.show()
                    viewModel.apiLogout()
                }.build()

        // Only tv_cancel and tv_confirm are registered as listener views, so they are the ids the
        // click handler below handles.
        dialogGender = CustomDialog.Builder(this, R.layout.dialog_raido_button).addListenerViewId(
            R.id.tv_cancel
        ).addListenerViewId(R.id.tv_confirm).setStyle(R.style.DialogBackgroundTransparent)
            .setOutsideCancel(false).setItemClickListener { dialog, view ->
                when (view.id) {
                    R.id.tv_cancel -> dialog.dismiss()
                    R.id.tv_confirm -> {
                        // The checked button is read at confirm time. The current nickname is sent
                        // back unchanged with the new gender value.
                        val radioGroup = dialog.findViewById<RadioGroup>(R.id.rg_group)
                        // rb_first maps to "1" and rb_second to "2". rb_third, or no checked
                        // button (checkedRadioButtonId is -1), maps to "0".
                        when {
                            radioGroup.checkedRadioButtonId == R.id.rb_first -> {
                                viewModel.updateUserInfo(
                                    "1", "", viewModel.getUserNickname()
                                )
                            }
                            radioGroup.checkedRadioButtonId == R.id.rb_second -> {
                                viewModel.updateUserInfo(
                                    "2", "", viewModel.getUserNickname()
                                )
                            }
                            radioGroup.checkedRadioButtonId == R.id.rb_third -> {
                                viewModel.updateUserInfo(
                                    "0", "", viewModel.getUserNickname()
                                )
                            }
                            else -> {
                                viewModel.updateUserInfo(
                                    "0", "", viewModel.getUserNickname()
                                )
                            }
                        }

                        // The dialog closes at once. The update outcome arrives later through the
                        // updateResult observer.
                        dialog.dismiss()
                    }
                }
            }.build()
        // This must run after both dialogs are assigned, because its listeners use the lateinit
        // fields.
        setViewListener()
    }

    private fun setViewListener() {
        img_portrait.setOnClickListener {
            val imgPortrait = viewModel.userInfo?.value?.imgPortrait
            // TextUtils.isEmpty is true for null, so imgPortrait is non-null inside this branch.
            if (!TextUtils.isEmpty(imgPortrait)) {
                previewImageList(this, arrayListOf(imgPortrait!!), 0, "头像")
            }
        }
        tv_logout.setOnClickListener {
            logoutDialog.show()
        }
        tv_nickname.setOnClickListener {
            // No value is read back on return. On RESULT_OK, onActivityResult fetches the user
            // info again.
            startActivityForResultI(
                this@UserInfoActivity, CommonEditActivity::class.java, ARC_UPDATE_NICKNAME
            ) { putExtra("EditType", "1") }
        }
        tv_gender.setOnClickListener {
            dialogGender.show()
        }
    }

    /**
     * Opens a gallery picker for external images and returns quietly if no activity can handle it.
     * The chosen Uri comes back under ARC_SYSTEM_SELECT_IMAGE and goes to cropImage(Uri).
     */
    private fun systemSelectImage() {
        try {
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            if (!isIntentAvailable(this, intent)) {
                return
            }
            startActivityForResult(intent, ARC_SYSTEM_SELECT_IMAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isIntentAvailable(activity: Activity, intent: Intent): Boolean {
        val packageManager = activity.packageManager
        // MATCH_DEFAULT_ONLY keeps only activities that take implicit starts, so true means
        // startActivityForResult can resolve the intent.
        val resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfo != null && resolveInfo.isNotEmpty()
    }

    private fun selectImage() {
        // Tints the picker's toolbar and status bar with the first theme color.
        val color = resources.getColor(getColorsByTheme()[0])
        Album.image(this) // Image selection.
            .singleChoice().camera(true).columnCount(2).widget(
                Widget.newDarkBuilder(this).title("选择图片").toolBarColor(color)
                    .statusBarColor(color).build()
            ).onResult { result ->
                if (result.isNotEmpty()) {
                    // Only a non-empty result is cropped. Cancelling is only logged.
                    cropImage(result)
                }
            }.onCancel { result ->
                LogUtils.dTag(TAG, "onAction() called with: result = [$result]")
            }.start()
    }

    /**
     * Only the first selected file is cropped. On N and above, the file is shared through the
     * app's FileProvider authority with a read grant. Older versions pass a file Uri.
     */
    private fun cropImage(result: ArrayList<AlbumFile>) {
        val pathList = mutableListOf<String>()
        for (albumFile in result) {
            pathList.add(albumFile.path)
        }
        if (pathList.size > 0) {
            // contentUri is built on every version but used only on the N and above branch.
            val contentUri = FileProvider.getUriForFile(
                this, packageName + ".provider", File(
                    pathList[0]
                )
            )
            val cropIntent = Intent("com.android.camera.action.CROP")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                cropIntent.setDataAndType(contentUri, "image/*")
            } else {
                cropIntent.setDataAndType(Uri.fromFile(File(pathList[0])), "image/*")
            }
            //设置裁剪
            cropIntent.putExtra("crop", "true")
            // aspectX aspectY 是宽高的比例
            cropIntent.putExtra("aspectX", 1)
            cropIntent.putExtra("aspectY", 1)
            // outputX,outputY 是剪切的图片的宽高
            cropIntent.putExtra("outputX", 450)
            cropIntent.putExtra("outputY", 450)
            cropIntent.putExtra("scale", true)
            cropIntent.putExtra("scaleUpIfNeeded", true)
            // 创建用来保存裁剪头像的图片文件
            cropIntent.putExtra("output", Uri.fromFile(createCropImageFile()))
            // With return-data false, the crop app writes to the output file instead of returning
            // a bitmap in the result intent.
            cropIntent.putExtra("return-data", false)
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            // 不启用face检测
            cropIntent.putExtra("noFaceDetection", true)
            // 开始裁剪
            startActivityForResult(cropIntent, ARC_CROP_IMAGE)
        }
    }

    /**
     * This is the same crop request for a content Uri returned by the gallery picker, so no
     * FileProvider lookup is needed and both SDK branches set the same data.
     */
    private fun cropImage(fromFileURI: Uri) {
        val cropIntent = Intent("com.android.camera.action.CROP")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cropIntent.setDataAndType(fromFileURI, "image/*")
        } else {
            cropIntent.setDataAndType(fromFileURI, "image/*")
        }
        //设置裁剪
        cropIntent.putExtra("crop", "true")
        // aspectX aspectY 是宽高的比例
        cropIntent.putExtra("aspectX", 1)
        cropIntent.putExtra("aspectY", 1)
        // outputX,outputY 是剪切的图片的宽高
        cropIntent.putExtra("outputX", 450)
        cropIntent.putExtra("outputY", 450)
        cropIntent.putExtra("scale", true)
        cropIntent.putExtra("scaleUpIfNeeded", true)
        // 创建用来保存裁剪头像的图片文件
        cropIntent.putExtra("output", Uri.fromFile(createCropImageFile()))
        cropIntent.putExtra("return-data", false)
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        // 不启用face检测
        cropIntent.putExtra("noFaceDetection", true)
        // 开始裁剪
        startActivityForResult(cropIntent, ARC_CROP_IMAGE)
    }


    /**
     * create photo file for crop image and store its path in [cropImagePath]
     *
     * @return the new photo file, or null if it could not be created
     */
    private fun createCropImageFile(): File? {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // Used only in the branch for versions below M.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var image: File? = null
        try {
            // On M and above, only a File object naming a path in the public Pictures directory is
            // built. Below M, createTempFile creates the file in the app's own Pictures directory
            // and adds random digits to the name.
            image = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ), HEAD_IMAGE_NAME + "_" + timeStamp + ".jpg"
                )
            } else {
                File.createTempFile(HEAD_IMAGE_NAME + "_" + timeStamp, ".jpg", storageDir)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // An IOException leaves image null, so cropImagePath becomes empty.
        cropImagePath = image?.absolutePath ?: ""
        return image
    }

    override fun observerData() {
        viewModel.updatePortraitResult.observe(this) {
            if (it.isSuccess)
                // On success, the message holds the new portrait location, which is loaded into
                // img_portrait. On failure, it holds the error text.
                loadImageSimple(img_portrait, it.message)
            else
                showToast(it.message)
        }

        viewModel.updateResult.observe(this) {
            if (it.isSuccess)
                showToast("更新成功")
            else
                showToast(it.message)
        }

        // This runs for the cache fill and again after each fetch. A null user clears the texts.
        viewModel.userInfo.observe(this) {
            img_portrait.loadHeadPortrait(it?.imgPortrait)
            tv_nickname.text = it?.nameDesc
            tv_email.text = it?.email.hideEmail()
            tv_mobile.text = it?.mobilePhone
            tv_gender.text = it?.genderDesc
            val registerTime = it?.registerTime ?: 0L

            // A zero or null registerTime leaves the previous date text in place.
            if (registerTime > 0)
                tv_register_date.text = dateFormat.format(registerTime)
        }

        viewModel.logoutResult.observe(this) {
            // Dismisses the loading dialog shown by the logout confirmation before the result is
            // acted on.
            if (loading.isShowing)
                loading.dismiss()

            if (it.isSuccess) {
                finish()
            } else {
                showToast(it.message)
            }
        }

        // Fills the views from cache once the observers exist. initData then calls fetchUserInfo.
        viewModel.getCacheUserInfo()
    }

    override fun initData() {
        // The fetched user arrives through the userInfo observer and replaces the cached values on
        // screen.
        viewModel.fetchUserInfo()
    }

    override fun initContainerView(): Int {
        return R.layout.activity_user_info
    }

    /**
     * Results that are cancelled, or that carry an unknown request code, fall through with no
     * action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For a crop result, the data path of the result intent is preferred, with cropImagePath
        // as the fallback.
        if (requestCode == ARC_CROP_IMAGE && resultCode == Activity.RESULT_OK) {
            val images = if (!TextUtils.isEmpty(data?.data?.path)) {
                data?.data?.path ?: ""
            } else {
                cropImagePath
            }
            // Both sources are empty only when createCropImageFile failed and the crop returned no
            // data path.
            if (TextUtils.isEmpty(images)) {
                showToast("选择图片错误，请重试")
                return
            }
            Log.i(TAG, "onActivityResult: images = $images")

            // The upload result returns through the updatePortraitResult observer.
            viewModel.apiUpdatePortrait(images)

        } else if (requestCode == ARC_UPDATE_NICKNAME && resultCode == Activity.RESULT_OK) {
            viewModel.fetchUserInfo()
        } else if (requestCode == ARC_SYSTEM_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
            // A null data intent or a null Uri is ignored.
            data?.data?.let { cropImage(it) }
        }
    }


}
