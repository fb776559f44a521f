package com.taldevan.smalldata.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.taldevan.smalldata.viewmodel.BaseViewModel

abstract class BaseBindingActivity<BD : ViewDataBinding, VM : BaseViewModel> :
    BaseActivity<VM>() {

    lateinit var viewDataBinding: BD


    override fun setContentView() {
        // Inflates the layout and sets it as content; viewDataBinding stays uninitialized, and
        // throws on access, until this runs.
        viewDataBinding = DataBindingUtil.setContentView(this, initContainerView())
    }
}
