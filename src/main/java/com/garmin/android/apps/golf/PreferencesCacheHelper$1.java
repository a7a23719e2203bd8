/*
 * Captures the generic type List<Float> as a Gson TypeToken, so the element type survives erasure
 * when parsing.
 */
package com.garmin.android.apps.golf;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PreferencesCacheHelper$1 extends TypeToken<List<Float>> {
    public PreferencesCacheHelper$1() {
    }
}
