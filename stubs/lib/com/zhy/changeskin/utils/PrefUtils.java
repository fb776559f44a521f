// Stands in for changeskin: com.zhy.changeskin.utils.PrefUtils.
package com.zhy.changeskin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the suffix of the chosen skin in the app's preferences ("" when none is chosen).
 */
public class PrefUtils {
    private final SharedPreferences prefs;

    public PrefUtils(Context context) {
        prefs = context.getSharedPreferences("skin_plugin_pref", Context.MODE_PRIVATE);
    }

    public String getSuffix() {
        return prefs.getString("skin_plugin_suffix", "");
    }

    public void putSuffix(String suffix) {
        prefs.edit().putString("skin_plugin_suffix", suffix).apply();
    }
}
