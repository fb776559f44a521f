/*
 * Open RecyclerView.ViewHolder that just hands its item view to the superclass.
 */
package com.taldevan.smalldata.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
