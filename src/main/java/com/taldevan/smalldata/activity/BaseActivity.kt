/*
 * Base for screens backed by a BaseViewModel. onCreate applies the theme, sets the layout, builds
 * the view model from the subclass's generic argument and attaches it to the lifecycle, styles the
 * status and navigation bars, creates the loading dialog, then calls initView, observerData and
 * initData in that order. The activity is registered with SkinManager at the end of onCreate and
 * unregistered in onDestroy.
 */
package com.taldevan.smalldata.activity

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zhy.changeskin.SkinManager
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.initNavBar
import com.taldevan.smalldata.utils.setStatusBarColor
import com.taldevan.smalldata.utils.setStatusBarMode
import com.taldevan.smalldata.utils.updateTheme
import com.taldevan.smalldata.viewmodel.BaseViewModel
import com.taldevan.smalldata.widget.LoadingDialog
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity() {
    lateinit var viewModel: VM
    lateinit var loading: LoadingDialog
    @LayoutRes
    abstract fun initContainerView(): Int
    /**创建视图*/
    abstract fun initView()
    abstract fun initData()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView so views inflated from the layout pick up the theme.
        updateTheme(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView()
        // Created after the layout is set and before initView, so every hook can use viewModel; as
        // a lifecycle observer it receives this activity's lifecycle events.
        viewModel = createViewModel()
        lifecycle.addObserver(viewModel)
        initTopStatusBar()
        initNavBar(this)
        loading = LoadingDialog(this)
        // Views are built before observers are attached, and observers before initData loads
        // anything.
        initView()
        observerData()
        initData()
        SkinManager.getInstance().register(this)
    }
    /** 设置内容视图 */
    @CallSuper
    open fun setContentView() {
        setContentView(initContainerView())
        // img_return is optional; a layout without that id gets no return handler.
        val imgReturn = findViewById<ImageView>(R.id.img_return)
        imgReturn?.setOnClickListener {
            // An override of onReturnClick that returns true keeps the activity open and handles
            // the tap itself.
            if (!onReturnClick()) {
                finish()
            }
        }
    }
    /** view回调 */
    @CallSuper
    open fun observerData() {
    }

    @CallSuper
    open fun initTopStatusBar() {
        setStatusBarColor(this, getBarColor())
        setStatusBarMode(this, isLightMode())
    }

    open fun isLightMode(): Boolean {
        return false
    }
    /**
     * 顶部状态栏颜色
     */
    open fun getBarColor(): Int? {
        return null
    }
    /**
     * 返回事件是否拦截
     * @return true 拦截 ， false 不拦截
     */
    open fun onReturnClick(): Boolean {
        return false
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        SkinManager.getInstance().unregister(this)
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun createViewModel(): VM {
        // Only the direct superclass's type arguments are read, so the concrete activity must
        // extend its parent with concrete type arguments; for a class declared as
        // BaseActivity<LoginViewModel>, the first argument that is a BaseViewModel subclass,
        // LoginViewModel, is chosen.
        val type = javaClass.genericSuperclass
        val modelClass = (type as ParameterizedType).actualTypeArguments.first {
            it is Class<*> && BaseViewModel::class.java.isAssignableFrom(it)
        } as Class<VM>
        // ViewModelProvider keeps the instance across configuration changes, so a recreated
        // activity gets the same view model.
        return ViewModelProvider(this).get(modelClass)
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        // Every permission gets true, so any caller asking this activity whether to show a
        // rationale is told to show one.
        return true
    }
}
