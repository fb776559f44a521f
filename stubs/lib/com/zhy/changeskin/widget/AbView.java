// Stands in for the changeskin fork: com.zhy.changeskin.widget.AbView.
package com.zhy.changeskin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A drawn view whose progress colour follows the skin (tag attribute "progressColor").
 */
public abstract class AbView extends View {
    public AbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setProgressColor(int color);
}
