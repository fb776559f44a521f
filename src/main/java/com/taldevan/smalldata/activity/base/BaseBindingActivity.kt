/*
 * Base activity that inflates its layout with data binding, creates its ViewModel from the
 * subclass's VM type argument, styles the status and navigation bars, and registers with
 * SkinManager. onCreate runs these steps in a fixed order, then the four abstract hooks in the
 * order initView, processLogic, observerData, initData. A view with id img_return, if the layout
 * has one, finishes the activity unless onReturnClick returns true.
 */
package com.taldevan.smalldata.activity.base

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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

abstract class BaseBindingActivity<VDB : ViewDataBinding, VM : BaseViewModel> :
    AppCompatActivity() {

    //界面数据绑定
    protected lateinit var viewDataBinding: VDB
    protected lateinit var viewModel: VM
    protected lateinit var loading: LoadingDialog

    //加载布局
    @get:LayoutRes
    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateTheme()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        //创建ViewModel
        performDataBinding()
        // The binding and ViewModel are assigned before the hooks run, because reading these
        // lateinit fields earlier throws UninitializedPropertyAccessException.
        this.viewModel = createViewModel()
        // The ViewModel is added as an observer, so it receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        //更新状态栏和导航栏样式
        initTopStatusBar()
        initNavBar()
        loading = LoadingDialog(this)
        //初始化view
        initView()
        processLogic()
        observerData()
        initData()
        //皮肤
        SkinManager.getInstance().register(this)
        val view = findViewById<ImageView>(R.id.img_return)
        // Layouts without img_return get no click handler here.
        if (view != null)
            view.setOnClickListener {
                if (!onReturnClick())
                    finish()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        SkinManager.getInstance().unregister(this)
    }

    /**
     * 私有的初始化Databinding方法
     */
    private fun performDataBinding() {
        this.viewDataBinding = DataBindingUtil.setContentView(this, this.layoutId)
        // The binding needs a lifecycle owner for LiveData expressions in the layout to be
        // observed, and executePendingBindings applies pending values right away instead of on the
        // next frame.
        this.viewDataBinding.lifecycleOwner = this

        //支持LiveData绑定xml，数据改变，UI会自动更新
        this.viewDataBinding.executePendingBindings()
    }

    /**
     * 创建ViewModel
     */
    private fun createViewModel(): VM {
        val type = javaClass.genericSuperclass
        // Index 1 is the VM argument. The direct superclass must be BaseBindingActivity with
        // concrete type arguments, or the casts to ParameterizedType and Class fail.
        val vmClass = ((type as ParameterizedType).actualTypeArguments[1])
        return ViewModelProvider(
            this,
            this.defaultViewModelProviderFactory
        ).get(vmClass as Class<VM>)
    }

    open fun initTopStatusBar() {
        setStatusBarColor(this, barColor)
        setStatusBarMode(this, isLightMode)
    }

    @get:ColorRes
    open val barColor: Int?
        get() = null

    open val isLightMode: Boolean
        get() = false

    /**
     * Subclasses return true to handle the return click themselves and skip finish().
     */
    open fun onReturnClick(): Boolean {
        return false
    }

    /**
     * 初始化View
     */
    abstract fun initView()

    abstract fun processLogic()

    abstract fun observerData()

    abstract fun initData()
}
