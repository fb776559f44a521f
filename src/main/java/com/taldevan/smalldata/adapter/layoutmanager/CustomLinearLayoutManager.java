/*
 * LinearLayoutManager whose vertical scrolling a flag can switch off. canScrollVertically needs
 * both the flag and the base check, so the flag can only disable scrolling; a horizontal manager
 * never scrolls vertically.
 */
package com.taldevan.smalldata.adapter.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose vertical scrolling can be switched off (e.g. while a row menu is shown).
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollVertical = true;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public boolean isScrollVertical() {
        return scrollVertical;
    }

    public void setScrollVertical(boolean scrollVertical) {
        this.scrollVertical = scrollVertical;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollVertical && super.canScrollVertically();
    }
}
