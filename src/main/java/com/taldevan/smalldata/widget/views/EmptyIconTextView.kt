/*
 * Shows an icon with a tip text, both inflated from a layout. The init block reads the icon, its
 * size, the text and the text size from the EmptyIconTextView styleable. initView then applies
 * them, with a fixed grey tint on the icon.
 */
package com.taldevan.smalldata.widget.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.taldevan.smalldata.R

class EmptyIconTextView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(ctx, attrs, defStyleAttr) {
    /**
     * These starting values are overwritten in init, and the defaults used there differ for the
     * text and its size.
     */
    private var iconRes: Int = R.drawable.logo_color
    private var textRes = R.string.empty_directory_hint
    private var textSize = 14f
    private var iconWidth = 0
    private var iconHeight = 0

    init {
        // Indices follow the styleable order used here: 0 icon, 1 height, 2 width, 3 text, 4 text
        // size. The size defaults are 20 dp and 15 sp in pixels; on a 2.0 density screen, 20 dp
        // becomes 40 px.
        val array = context.obtainStyledAttributes(attrs, R.styleable.EmptyIconTextView)
        iconRes = array.getResourceId(0, R.drawable.logo_color)
        iconWidth = array.getDimensionPixelSize(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt())
        iconHeight = array.getDimensionPixelSize(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt())
        textRes = array.getResourceId(3, R.string.txt_empty_data)
        // Stored as pixels and applied with COMPLEX_UNIT_PX, so the value is not scaled a second
        // time.
        textSize = array.getDimensionPixelSize(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics).toInt()).toFloat()
        array.recycle()

        val layoutIconText = LayoutInflater.from(ctx).inflate(R.layout.layout_empty_icon_text, null)
        addView(layoutIconText, ViewGroup.LayoutParams(-1, -1))
        initView(layoutIconText)
        layoutIconText.findViewById<ImageView>(R.id.img_icon).setImageResource(iconRes)
        layoutIconText.findViewById<TextView>(R.id.tv_tips).setText(textRes)
    }

    fun initView(layoutIconText: View) {
        val imgIcon = layoutIconText.findViewById<ImageView>(R.id.img_icon)
        imgIcon.setImageResource(iconRes)
        imgIcon.imageTintList = resources.getColorStateList(R.color.colorGreyLight)
        // The existing params object is changed and set back, which keeps the params type the
        // parent gave it.
        val layoutParams: ViewGroup.LayoutParams = imgIcon.layoutParams
        layoutParams.width = iconWidth
        layoutParams.height = iconHeight
        imgIcon.layoutParams = layoutParams

        layoutIconText.findViewById<TextView>(R.id.tv_tips).setText(textRes)
        layoutIconText.findViewById<TextView>(R.id.tv_tips).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
}
