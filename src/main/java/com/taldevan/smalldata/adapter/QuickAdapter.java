/*
 * Generic BaseQuickAdapter that passes a layout id and a nullable item list to the base class; its
 * convert hook binds nothing per item.
 */
package com.taldevan.smalldata.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuickAdapter<M, VM extends BaseViewHolder> extends BaseQuickAdapter<M, VM> {


    public QuickAdapter(
            int layoutResId,
            @Nullable List<M> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(VM helper, M item) {

    }


}
