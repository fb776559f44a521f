/*
 * Declares background setters and a layout callback with the same signatures as the
 * android.view.View methods, for views that implement this interface.
 */
package com.taldevan.smalldata.widget.round_circle_layout.view

import android.graphics.drawable.Drawable

interface IRoundCircleView{
    fun setBackgroundColor(color: Int)
    fun setBackgroundResource(resid: Int)
    fun setBackground(background: Drawable?)
    fun setBackgroundDrawable(background: Drawable?)
    fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
}
