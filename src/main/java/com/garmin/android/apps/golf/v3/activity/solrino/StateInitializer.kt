/*
 * A parameterless lambda whose result is picked by the integer given at construction, mostly a new
 * Compose state holder or LiveData. Each call evaluates the branch again, so every invocation
 * returns a new object.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData

/**
 * Instances of this class can be used as no-argument lambdas, mostly to initialize remembered parameters
 */
internal class StateInitializer (val which: Int) : () -> Any {
    /**
     * Codes 0–11, 14, 18 and 19 return Unit. The other listed codes give false, 0, null or an
     * empty list as the starting value.
     */
    override operator fun invoke(): Any = when (which) {
        in 0..11, 14, 18, 19 -> Unit
        12 -> mutableStateOf(false)
        13 -> mutableStateOf(false)
        15 -> mutableIntStateOf(0)
        16 -> mutableIntStateOf(0)
        17 -> mutableIntStateOf(0)
        20 -> mutableStateOf<Boolean>(false)
        21 -> mutableStateOf<Boolean>(false)
        22 -> mutableStateOf<HeaderType?>(null)
        23 -> mutableStateOf<HeaderType?>(null)
        24 -> mutableStateOf<Boolean>(false)
        25 -> MutableLiveData<List<Pair<Long, Long>>>(listOf())
        26 -> MutableLiveData<List<ShotTableRowData>>(listOf())
        27 -> mutableStateOf(false)
        // Code 28 writes the int 38 under the what's-new key in the preferences named
        // hasSeenWhatsNew; it runs as a side effect of invoking.
        28 -> {
            val prefs = PreferencesCacheHelper.getPreferencesByName(
                "hasSeenWhatsNew"
            )
            prefs
                .edit()
                .putInt(PreferencesCacheHelper.getStringResource(R.string.pref_key_whats_new_seen_version), 38)
                .apply()
        }
        else -> mutableStateOf<Boolean?>(null)
    }
}
