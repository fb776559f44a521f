/*
 * Base activity that inflates a data-binding layout, obtains a view model and runs a fixed setup
 * sequence in onCreate before handing off to subclass hooks. The binding comes from getLayoutId
 * and is tied to the activity lifecycle. The view model type is read by reflection from the second
 * type argument and registered as a lifecycle observer. The hooks then run in the order initView,
 * processLogic, observerData, initData. After them the activity registers with the skin manager
 * and wires an optional back button and title.
 */
package com.taldevan.smalldata.base

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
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

abstract class BaseBindingActivity<VDB: ViewDataBinding, VM: BaseViewModel>: AppCompatActivity() {

    protected lateinit var viewDataBinding: VDB
    protected lateinit var loading: LoadingDialog
    lateinit var viewModel: VM
        protected set

    /**
     * 重写实现授权合理性说明
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        updateTheme(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The binding must exist before the hooks below, since initView and later steps read
        // viewDataBinding.
        performDataBinding()
        // Created after the binding and before the hooks, so observerData can subscribe to it.
        viewModel = createViewModel()
        lifecycle.addObserver(viewModel)
        initTopStatusBar()
        initNavBar(this)
        loading = LoadingDialog(this)
        initView()
        processLogic()
        observerData()
        initData()

        SkinManager.getInstance().register(this)

        // Layouts without img_return are skipped by the safe call; the handler finishes only when
        // onReturnClick returns false.
        findViewById<ImageView>(R.id.img_return)?.setOnClickListener {
            if (!onReturnClick()) {
                finish()
            }

        }
        getTitleName().run {
            // An empty title leaves tv_title with whatever the layout already set.
            if (!TextUtils.isEmpty(this)){
                findViewById<TextView>(R.id.tv_title)?.text = this
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the end of onCreate.
        SkinManager.getInstance().unregister(this)

    }

    /**
     * 在此方法中完成控件初始化
     *
     */
    abstract fun initView()

    /**
     * 在此方法中完成控件相关逻辑处理
     */
    abstract fun processLogic()

    /**
     * 在此方法中完成liveData的数据接收
     */
    abstract fun observerData()


    /**
     * @return  layout  布局
     */
    abstract fun getLayoutId(): Int

    /**
     * 逻辑写在initView中
     */
    open fun initData() {}

    /**
     * 创建 viewModel
     */
    protected open fun  createViewModel():  VM {
        // Index 1 is VM in <VDB, VM>. This works only when the concrete subclass extends this
        // class directly with concrete type arguments; otherwise genericSuperclass is not a
        // ParameterizedType and the cast throws.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        return ViewModelProvider(this).get(type as Class<VM>)
    }

    /**
     * 沉浸式状态栏
     */
     open fun initTopStatusBar(){

         setStatusBarColor(this,getBarColor())
         setStatusBarMode(this,isLightMode());
    }

    /**
     * 获取状态栏颜色
     */
    open fun getBarColor():Int?{
        return null
    }

    /**
     *  是否使用亮色模式
     */
    open fun isLightMode(): Boolean = false

    /**
     *  数据绑定设置
     */
    private fun performDataBinding() {
        viewDataBinding = DataBindingUtil.setContentView<VDB>(this, getLayoutId())
        // Setting the owner lets LiveData expressions in the layout update with this activity's
        // lifecycle.
        viewDataBinding.lifecycleOwner = this
        viewDataBinding.executePendingBindings()
    }

    /**
     * 是否拦截return 点击事件
     * false： 未拦截
     * true：拦截
     */
    open fun onReturnClick(): Boolean = false
    /**
     * 获取title名字
     */
    open fun getTitleName(): String = ""
}
