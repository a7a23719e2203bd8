/*
 * Defines the three unit systems the app offers, each pairing a stored key with a string resource
 * for its shown name. toString looks that name up through the application context each time it is
 * called, so the text follows the current locale. A static table maps stored keys back to
 * constants.
 */
package com.garmin.android.apps.golf.util;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.GarminGolfApplication;
import com.garmin.android.apps.golf.R;

import java.util.HashMap;

/**
 *
 * Enum used for the various measurement systems used by the application. Handles localization
 * of the values themselves.
 *
 *
 */
public enum MeasurementSystemEnum {
    STATUTE_US("statute_us", R.string.settings_units_statute),
    STATUTE_UK("statute_uk", R.string.settings_units_statuteuk),
    METRIC("metric", R.string.settings_units_metric);

    /**
     * Filled once during class initialization. For example get("metric") yields METRIC, while an
     * unknown key yields null.
     */
    public static HashMap<String, MeasurementSystemEnum> systemsByKey = null;

    public final String key;
    public final int nameResId;

    MeasurementSystemEnum(String key_, int nameResId_) {
        key = key_;
        nameResId = nameResId_;
    }

    @Override
    @NonNull
    public final String toString() {
        return GarminGolfApplication.Companion.getAppContext().getString(nameResId);
    }

    static {
        systemsByKey = new HashMap<>(MeasurementSystemEnum.values().length);

        for (MeasurementSystemEnum mse : MeasurementSystemEnum.class.getEnumConstants()) {
            systemsByKey.put(mse.key, mse);
        }
    }
}
