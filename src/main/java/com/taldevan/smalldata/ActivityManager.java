/*
 * Keeps one app-wide registry of open activities, keyed by each activity's toString(), so exit()
 * can finish every one still reachable; callers must add and remove activities themselves, and two
 * activities with equal strings share a slot.
 */
package com.taldevan.smalldata;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ActivityManager {

    private HashMap<String, WeakReference<Activity>> activityMap = new HashMap<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return Holder.INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Weak references let an activity be garbage collected even if removeActivity is never
        // called for it.
        activityMap.put(activity.toString(), new WeakReference<>(activity));
    }

    public void removeActivity(Activity activity) {
        activityMap.remove(activity.toString());
    }

    public void exit() {
        for (WeakReference<Activity> activityWeakReference : activityMap.values()) {
            Activity activity = activityWeakReference.get();
            // the activity may already have been garbage collected
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private static class Holder {

        /**
         * Built on first use of Holder, at the first getInstance() call.
         */
        final static ActivityManager INSTANCE = new ActivityManager();
    }
}
