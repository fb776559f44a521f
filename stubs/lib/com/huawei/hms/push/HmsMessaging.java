// Stands in for Huawei HMS push: com.huawei.hms.push.HmsMessaging.
package com.huawei.hms.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;

import java.util.HashSet;
import java.util.Set;

/**
 * Subscribes this install to push topics. With no push server here the topics are only kept in
 * the app's preferences, and each call succeeds.
 */
public class HmsMessaging {
    private final SharedPreferences prefs;

    private HmsMessaging(Context context) {
        prefs = context.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public Task<Void> subscribe(String topic) {
        return update(topic, true);
    }

    public Task<Void> unsubscribe(String topic) {
        return update(topic, false);
    }

    private Task<Void> update(String topic, boolean subscribed) {
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<>()));
        if (subscribed) topics.add(topic); else topics.remove(topic);
        prefs.edit().putStringSet("topics", topics).apply();
        return new Task<>(null);
    }
}
