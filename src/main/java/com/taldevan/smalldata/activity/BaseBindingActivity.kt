package com.taldevan.smalldata.activity

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.taldevan.smalldata.viewmodel.BaseViewModel

abstract class BaseBindingActivity<BD : ViewDataBinding, VM : BaseViewModel> :
    BaseActivity<VM>() {

    lateinit var viewDataBinding: BD


    override fun setContentView() {
        // The base sets the layout as content and wires the return button; the binding then binds
        // that content. viewDataBinding stays uninitialized, and throws on access, until this runs.
        super.setContentView()
        viewDataBinding = DataBindingUtil.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }
}
