package com.taldevan.smalldata.utils

import android.app.Activity
import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Outline
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.deskwidget.GeneralWidget
import com.taldevan.smalldata.deskwidget.GeneralWidgetSimple
import com.zhy.changeskin.utils.PrefUtils
import java.net.URL
import kotlin.concurrent.thread

/**
 * 界面、页面跳转与系统功能的小工具；多数既能当函数调用，也能当扩展调用。
 */

/** 意见反馈、注销申请的收件邮箱 */
private const val FEEDBACK_EMAIL = "feedback@app.example"

/** 显示或隐藏（GONE） */
fun show(view: View, show: Boolean = true) {
    view.visibility = if (show) View.VISIBLE else View.GONE
}

/** 显示或隐藏（GONE）；null 也隐藏 */
fun View.show(show: Boolean? = true) {
    visibility = if (show == true) View.VISIBLE else View.GONE
}

/** 收起软键盘 */
fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun View.hideKeyboard() = hideKeyboard(this)

fun View.keyboardHide() = hideKeyboard(this)

/** 打开页面，[block] 中填写 Intent 参数 */
fun startActivityI(context: Context, cls: Class<*>, block: Intent.() -> Unit = {}) {
    context.startActivity(Intent(context, cls).apply(block))
}

@JvmName("startActivityIOf")
fun Context.startActivityI(cls: Class<*>, block: Intent.() -> Unit = {}) = startActivityI(this, cls, block)

fun Fragment.startActivityI(cls: Class<*>, block: Intent.() -> Unit = {}) {
    startActivity(Intent(requireContext(), cls).apply(block))
}

/** 打开页面并等待结果 */
fun startActivityForResultI(activity: Activity, cls: Class<*>, requestCode: Int, block: Intent.() -> Unit = {}) {
    activity.startActivityForResult(Intent(activity, cls).apply(block), requestCode)
}

fun Fragment.startActivityForResultI(cls: Class<*>, requestCode: Int, block: Intent.() -> Unit = {}) {
    startActivityForResult(Intent(requireContext(), cls).apply(block), requestCode)
}

/** 当前皮肤下的颜色资源：先找 "名称_皮肤后缀"，没有就用默认皮肤的 */
private fun skinColorRes(context: Context, name: String): Int {
    val suffix = PrefUtils(context).suffix
    val id = if (suffix.isEmpty()) 0 else context.resources.getIdentifier("${name}_$suffix", "color", context.packageName)
    return if (id != 0) id else context.resources.getIdentifier(name, "color", context.packageName)
}

/** 当前皮肤的主色、深色、浅色（颜色资源 id） */
fun getColorsByTheme(): IntArray = intArrayOf(
    skinColorRes(SdApplication.context, "colorPrimary"),
    skinColorRes(SdApplication.context, "colorPrimaryDark"),
    skinColorRes(SdApplication.context, "colorPrimaryLight")
)

/**
 * 状态栏颜色
 * @param colorRes 颜色资源；null 时用当前皮肤的主色
 */
fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int? = null) {
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    activity.window.statusBarColor = color(activity, colorRes ?: skinColorRes(activity, "colorPrimary"))
}

/** 按当前皮肤重设状态栏颜色 */
fun Activity.setStatusBarColor() = setStatusBarColor(this, null)

/**
 * 状态栏文字、图标的深浅
 * @param light true 为亮色背景（深色图标）
 */
fun setStatusBarMode(activity: Activity, light: Boolean) {
    val decor = activity.window.decorView
    decor.systemUiVisibility = if (light) {
        decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

fun setStatusBarModeColor(activity: Activity, light: Boolean, @ColorRes colorRes: Int) {
    setStatusBarColor(activity, colorRes)
    setStatusBarMode(activity, light)
}

/** 透明状态栏，内容延伸到状态栏下 */
fun setTranslucentStatus(activity: Activity) {
    activity.window.statusBarColor = Color.TRANSPARENT
    val decor = activity.window.decorView
    decor.systemUiVisibility = decor.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

/**
 * 透明状态栏下的页面（如主页的各 tab）：设好状态栏深浅，并让 [topView] 让出状态栏的高度
 */
fun initStatusBar(activity: Activity, light: Boolean, topView: View? = null) {
    setStatusBarMode(activity, light)
    topView?.apply {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
    }
}

fun Activity.initStatusBar(light: Boolean) = initStatusBar(this, light)

/** 白色导航栏，深色按键 */
fun initNavBar(activity: Activity) {
    activity.window.navigationBarColor = color(activity, R.color.colorWhite)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}

@JvmName("initNavBarOf")
fun Activity.initNavBar() = initNavBar(this)

/**
 * 在 setContentView 之前套用当前皮肤的主题（样式名 "AppTheme_皮肤后缀"）；
 * 默认皮肤或没有该样式时保持清单里的主题
 */
fun updateTheme(activity: Activity) {
    val suffix = PrefUtils(activity).suffix
    val id = if (suffix.isEmpty()) 0 else activity.resources.getIdentifier("AppTheme_$suffix", "style", activity.packageName)
    if (id != 0) activity.setTheme(id)
}

@JvmName("updateThemeOf")
fun Activity.updateTheme() = updateTheme(this)

/** 圆角裁剪，[radius] 单位 dp */
fun setRound(view: View, radius: Float) {
    val r = DensityUtil.dip2px(view.context, radius)
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, r)
    }
    view.clipToOutline = true
}

@JvmName("setRoundOf")
fun View.setRound(radius: Float) = setRound(this, radius)

/** 设置（null 为去掉）文字下方的图片，其余方向不变 */
fun setDrawableBottom(textView: TextView, @DrawableRes drawable: Int?) {
    val d = textView.compoundDrawables
    textView.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], d[2],
        drawable?.let { ContextCompat.getDrawable(textView.context, it) })
}

/**
 * 加载图片：网络地址或本地路径，后台读取后显示；空地址不处理
 */
fun loadImageSimple(imageView: ImageView, path: String?) {
    if (path.isNullOrEmpty()) return
    thread {
        val bitmap = try {
            if (path.startsWith("http")) URL(path).openStream().use { BitmapFactory.decodeStream(it) }
            else BitmapFactory.decodeFile(path)
        } catch (e: Exception) {
            loge("ViewUtils", "loadImageSimple: ${e.message}")
            null
        }
        if (bitmap != null) imageView.post { imageView.setImageBitmap(bitmap) }
    }
}

/** 加载头像 */
fun ImageView.loadHeadPortrait(url: String?) = loadImageSimple(this, url)

/** 全屏预览图片，点击关闭 */
fun previewImageList(activity: Activity, images: ArrayList<String>, index: Int, title: String) {
    val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    val imageView = ImageView(activity).apply {
        contentDescription = title
        setOnClickListener { dialog.dismiss() }
    }
    dialog.setContentView(imageView)
    loadImageSimple(imageView, images[index])
    dialog.show()
}

/**
 * 申请权限：先说明用途（[message]），全部同意后执行 [onGranted]
 */
fun Context.requestPermissionsXx(message: String, permissions: List<IPermission>, onGranted: () -> Unit) {
    XXPermissions.with(this).permissions(permissions).interceptor(XxPermissionInterceptor(message))
        .request { _, deniedList -> if (deniedList.isEmpty()) onGranted() }
}

/**
 * 给开发者写邮件
 * @param callback 有可用的邮件应用时为 true
 */
fun sendEmail(context: Context, subject: String? = null, callback: (Boolean) -> Unit) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$FEEDBACK_EMAIL"))
    if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    val canSend = intent.resolveActivity(context.packageManager) != null
    if (canSend) context.startActivity(intent)
    callback(canSend)
}

/** 在地图应用中打开该位置 */
fun startMap(activity: Activity, latitude: Double, longitude: Double) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))
    if (intent.resolveActivity(activity.packageManager) != null) {
        activity.startActivity(intent)
    } else {
        showToast("没有可用的地图应用")
    }
}

/** 是否安装了该应用 */
fun Context.hasInstalledClient(packageName: String): Boolean = try {
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/** 通知两种桌面小部件刷新 */
fun updateGeneralWidget(context: Context) {
    val manager = AppWidgetManager.getInstance(context)
    listOf(GeneralWidget::class.java, GeneralWidgetSimple::class.java).forEach {
        val ids = manager.getAppWidgetIds(ComponentName(context, it))
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, it)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
    }
}

@JvmName("updateGeneralWidgetOf")
fun Context.updateGeneralWidget() = updateGeneralWidget(this)
