/*
 * BaseViewHolder subclass whose constructor only forwards the item view to the base class.
 */
package com.taldevan.smalldata.adapter.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class DefaultViewHolder extends BaseViewHolder {
    public DefaultViewHolder(View view) {
        super(view);
    }
}
