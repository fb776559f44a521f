package com.taldevan.smalldata.adapter.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager whose vertical scrolling can be switched off (e.g. a grid inside a scrolling page).
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean scrollVertical = true;

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollVertical(boolean scrollVertical) {
        this.scrollVertical = scrollVertical;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollVertical && super.canScrollVertically();
    }
}
