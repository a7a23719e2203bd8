/*
 * Stand-in for Firebase Performance's DeviceCacheManager (com.google.firebase.perf.config), which the
 * build does not include. Only the member the app calls: it opens the preferences file the settings are
 * cached in, once a context is given.
 */
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceCacheManager {
    private SharedPreferences sharedPref;

    /** Opens "FirebasePerfSharedPrefs" the first time a non-null context is given. */
    public synchronized void setContext(Context context) {
        if (sharedPref == null && context != null) {
            sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
        }
    }
}
