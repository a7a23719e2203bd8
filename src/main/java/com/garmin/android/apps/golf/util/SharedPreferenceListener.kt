package com.garmin.android.apps.golf.util

import android.content.SharedPreferences

class SharedPreferenceListener(
    val liveData: SharedPreferenceLiveData
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(pref: SharedPreferences, key: String?) {
        with(liveData) {
            // Changes to any other key are ignored.
            if (key == mKey) {
                value = readValue(key, defaultValue)
            }
        }
    }
}
