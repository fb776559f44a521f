/*
 * Builds a themable dialog from a layout id that must be supplied before the first show. The
 * content is inflated in onCreate, the window is optionally pinned full-width to the bottom, the
 * root view is handed to SkinManager, and registered view ids get click listeners. Those listeners
 * report to an OnItemClickListener. An OnViewDataListener is called after every show so callers
 * can fill views. Builder gathers all settings and applies them to a new dialog in build.
 */
package com.taldevan.smalldata.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IdRes
import com.zhy.changeskin.SkinManager
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.loge

/**
 *  引入换肤
 *  @param isBottom 是否从底部弹出并横向铺满，默认不是
 */
class CustomDialog(context: Context, styleRes: Int, private val isBottom: Boolean = false) : Dialog(context, styleRes) {

    /**
     * Falls back to R.style.DialogDefault; the Builder takes this path when setStyle was never
     * called or was given null.
     */
    constructor(context: Context, isBottom: Boolean = false) : this(context, R.style.DialogDefault, isBottom)


    val TAG = "CustomDialog"
    /**
     * Must be set through setLayout before the first show, since onCreate reads it and throws
     * NullPointerException while it is still null.
     */
    private var layoutId: Int? = null

    /**
     * Ids whose views get a click listener in onCreate; each must exist in the layout, because
     * setViewListener dereferences the lookup with !!.
     */
    private var listenerViewIdList = arrayListOf<Int>()


    /**
     * Runs on the first show; content is set before theming and listener wiring because both look
     * views up inside it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layoutId == null) {
            loge(TAG, "布局文件为空")
            throw NullPointerException("布局文件不能为空")
        }
        setContentView(layoutId!!)
        // In bottom mode the window sits at the bottom edge with no decor padding, spans the full
        // width and is as tall as its content; the attributes read here still carry any x and y
        // set by setPosition.
        if (isBottom) {
            window?.setGravity(Gravity.BOTTOM)
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.setWindowAnimations(android.R.style.Animation_InputMethod)
            val wml = window!!.attributes
            wml.width = ViewGroup.LayoutParams.MATCH_PARENT
            wml.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = wml
        }
        updateTheme()
        setViewListener()
    }

    /** 换肤 */

    fun updateTheme() {
        try {
            // A layout without a view whose id is view_root is not themed; a log names the layout
            // file that needs that id.
            val rootView = findViewById<ViewGroup>(R.id.view_root)
            if (rootView == null) {
                val value = TypedValue()
                context.resources.getValue(layoutId!!, value, true)
                // Cuts the file name out of the resource value's text: for a text ending in
                // res/layout/dialog_common.xml" a=1}, the last slash segment minus its final
                // character, split at the first quote, gives dialog_common.xml.
                val fileName = value.toString().split("/").last().let { it.subSequence(0, it.lastIndex) }.split("\"").first()
                loge(TAG, "未找到换肤的根 view，请在 $fileName 中添加 id = view_root")
            } else {
                SkinManager.getInstance().injectSkin(rootView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setLayout(layoutId: Int) {
        this.layoutId = layoutId
    }

    /**
     * 为登记的 view 设置点击监听，点击时回调 itemClickListener
     */
    private fun setViewListener() {
        listenerViewIdList.forEach {
            // Inside the click lambda, it is the clicked View rather than the id; the callback
            // gets this dialog and that view, and nothing happens when no listener is set.
            findViewById<View>(it)!!.setOnClickListener { itemClickListener?.onItemClick(this, it) }
        }
    }

    override fun show() {
        super.show()
        // Called after super.show, so on the first show onCreate has already inflated the layout;
        // it runs again on every later show, letting the listener refill views each time.
        viewDataListener?.onViewData(this)
    }


    fun addListenerViewId(@IdRes idRes: Int) {
        listenerViewIdList.add(idRes)
    }

    fun interface OnItemClickListener {
        fun onItemClick(dialog: CustomDialog, view: View)
    }

    fun interface OnViewDataListener {
        fun onViewData(dialog: CustomDialog)
    }

    private var itemClickListener: OnItemClickListener? = null
    var extra: String? = null // 额外参数
    private var viewDataListener: OnViewDataListener? = null

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun setViewDataListener(viewDataListener: OnViewDataListener?) {
        this.viewDataListener = viewDataListener
    }

    /**
     * Replaces the window attributes with fresh LayoutParams holding only x and y, so width,
     * height or gravity set earlier in the attributes are dropped.
     */
    fun setPosition(x: Int, y: Int) {
        val wl = WindowManager.LayoutParams()
        wl.x = x
        wl.y = y
        window!!.attributes = wl
    }


    /**
     * Collects settings and applies them all in build; outside-touch cancel and cancelable default
     * to true and the position to 0,0.
     */
    class Builder(private val context: Context, private var layoutId: Int) {

        private var listenerViewIdList = arrayListOf<Int>()
        private var positionX: Int = 0
        private var positionY: Int = 0
        private var itemClickListener: OnItemClickListener? = null
        private var mOnDismissListener: DialogInterface.OnDismissListener? = null
        private var outsideCancel = true
        private var cancelable = true
        private var styleRes: Int? = null
        private var viewListener: OnViewDataListener? = null

        fun addListenerViewId(@IdRes idRes: Int): Builder {
            listenerViewIdList.add(idRes)
            return this
        }

        fun setStyle(styleRes: Int?): Builder {
            this.styleRes = styleRes
            return this
        }

        fun setOutsideCancel(outsideCancel: Boolean): Builder {
            this.outsideCancel = outsideCancel
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setItemClickListener(itemClickListener: OnItemClickListener): Builder {
            this.itemClickListener = itemClickListener
            return this
        }

        fun setDismissListener(dismissListener: DialogInterface.OnDismissListener): Builder {
            this.mOnDismissListener = dismissListener
            return this
        }

        fun setPosition(x: Int, y: Int): Builder {
            this.positionX = x
            this.positionY = y
            return this
        }

        fun setViewData(listener: OnViewDataListener): Builder {
            this.viewListener = listener
            return this
        }

        fun build(): CustomDialog {
            return build(false)
        }

        fun build(isBottom: Boolean): CustomDialog {
            val dialog: CustomDialog
            if (styleRes != null) {
                dialog = CustomDialog(context, styleRes!!, isBottom)
            } else {
                dialog = CustomDialog(context, isBottom)
            }
            dialog.setLayout(layoutId)
            dialog.setItemClickListener(itemClickListener)
            // The dialog takes the builder's own list, not a copy.
            dialog.listenerViewIdList = listenerViewIdList
            // Applied before the dialog is shown, so onCreate's bottom-mode attributes are layered
            // on top of this position.
            dialog.setPosition(positionX, positionY)
            dialog.setOnDismissListener(mOnDismissListener)
            dialog.setCanceledOnTouchOutside(outsideCancel)
            dialog.setCancelable(cancelable)
            dialog.setViewDataListener(viewListener)
            return dialog
        }
    }

}
