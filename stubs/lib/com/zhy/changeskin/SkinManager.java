// Stands in for the changeskin fork: com.zhy.changeskin.SkinManager.
package com.zhy.changeskin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zhy.changeskin.utils.PrefUtils;
import com.zhy.changeskin.widget.AbView;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches the app between skins by resource-name suffix. A view takes part through its tag
 * "skin:&lt;resName&gt;:&lt;attr&gt;" (several joined by "|"), attr being background, textColor,
 * src or progressColor: it gets resource "&lt;resName&gt;_&lt;suffix&gt;" of the current skin, or
 * "&lt;resName&gt;" itself for the default skin or when the skin lacks that resource.
 */
public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    private final List<Activity> activities = new ArrayList<>();
    private Context context;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Keeps the activity skinned from now on and applies the current skin to it. */
    public void register(Activity activity) {
        activities.add(activity);
        injectSkin(activity.findViewById(android.R.id.content));
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /** Stores the skin suffix and re-skins every registered activity. */
    public void changeSkin(String suffix) {
        new PrefUtils(context).putSuffix(suffix);
        for (Activity activity : activities) injectSkin(activity.findViewById(android.R.id.content));
    }

    /** Goes back to the default skin. */
    public void removeAnySkin() {
        changeSkin("");
    }

    /** Applies the current skin to this view and everything below it. */
    public void injectSkin(View view) {
        if (view == null) return;
        if (view.getTag() instanceof String && ((String) view.getTag()).startsWith("skin:")) {
            String suffix = new PrefUtils(view.getContext()).getSuffix();
            for (String entry : ((String) view.getTag()).split("\\|")) {
                String[] parts = entry.split(":");
                if (parts.length == 3) apply(view, parts[1], parts[2], suffix);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) injectSkin(group.getChildAt(i));
        }
    }

    private void apply(View view, String resName, String attr, String suffix) {
        Context ctx = view.getContext();
        int id = suffix.isEmpty() ? 0 : find(ctx, resName + "_" + suffix);
        if (id == 0) id = find(ctx, resName);
        if (id == 0) return;
        switch (attr) {
            case "background":
                view.setBackgroundResource(id);
                break;
            case "textColor":
                if (view instanceof TextView) ((TextView) view).setTextColor(ContextCompat.getColorStateList(ctx, id));
                break;
            case "src":
                if (view instanceof ImageView) ((ImageView) view).setImageResource(id);
                break;
            case "progressColor":
                if (view instanceof AbView) ((AbView) view).setProgressColor(ContextCompat.getColor(ctx, id));
                break;
        }
    }

    /** The id of a color, else drawable, resource of the app with this name (0 if none). */
    private static int find(Context ctx, String name) {
        Resources res = ctx.getResources();
        int id = res.getIdentifier(name, "color", ctx.getPackageName());
        return id != 0 ? id : res.getIdentifier(name, "drawable", ctx.getPackageName());
    }
}
