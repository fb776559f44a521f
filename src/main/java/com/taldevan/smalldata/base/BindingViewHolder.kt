/*
 * RecyclerView holder wrapping a data binding's root while keeping the binding reachable.
 */
package com.taldevan.smalldata.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(var dataBinding: ViewDataBinding):RecyclerView.ViewHolder(dataBinding.root) {

}
