/*
 * Base for fragments that inflate their layout from initContainerView, get a view model typed by
 * the subclass's first type argument, and then run initView, observerData and initData once the
 * view exists. Between those calls it keeps two pieces of state: the status bar mode, restored
 * whenever the fragment is unhidden, and the skin suffix seen at the last resume, used to reskin
 * the view tree after a change.
 */
package com.taldevan.smalldata.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.taldevan.smalldata.utils.setStatusBarMode
import com.taldevan.smalldata.viewmodel.BaseViewModel
import com.zhy.changeskin.SkinManager
import com.zhy.changeskin.utils.PrefUtils
import java.lang.reflect.ParameterizedType

/**
 * 主页各 tab 的基类：按 [initContainerView] 建视图，viewModel 取自第一个类型参数；
 * 再次显示时恢复自己的状态栏深浅，换了皮肤后回到前台时重新套用皮肤。
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment() {
    lateinit var viewModel: VM

    /** 本页状态栏是否为亮色模式 */
    private var lightModeTag = false

    /** 上次显示时的皮肤后缀，null 为还未显示过 */
    private var skinSuffix: String? = null

    @LayoutRes
    abstract fun initContainerView(): Int

    /** 创建视图 */
    abstract fun initView()

    abstract fun initData()

    /** liveData 的订阅 */
    open fun observerData() {}

    /** 换皮肤时要重新套用皮肤的根视图 */
    abstract fun getViewRoot(): ViewGroup?

    /** 皮肤换了之后的处理（如刷新不在视图树里的对话框） */
    abstract fun onThemeRefresh()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so reading it before onCreate throws.
        viewModel = createViewModel()
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(initContainerView(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the views exist before the observers and initData use them.
        initView()
        observerData()
        initData()
    }

    override fun onResume() {
        super.onResume()
        val suffix = PrefUtils(requireContext()).suffix
        // The first resume only records the suffix; on a later resume a different value, e.g.
        // stored "a" and now "b", means the skin changed while away, so the root is reskinned and
        // onThemeRefresh runs.
        if (skinSuffix != null && skinSuffix != suffix) {
            SkinManager.getInstance().injectSkin(getViewRoot())
            onThemeRefresh()
        }
        skinSuffix = suffix
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) activity?.let { setStatusBarMode(it, lightModeTag) }
    }

    /**
     * 记下本页的状态栏模式
     * @return 传入的 [light]，供 initStatusBar 使用
     */
    fun setSateBarLightModeTag(light: Boolean): Boolean {
        lightModeTag = light
        return light
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun createViewModel(): VM {
        // The runtime class must extend BaseFragment directly with a concrete class as its first
        // type argument, or one of these casts fails.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return ViewModelProvider(this).get(type as Class<VM>)
    }
}
