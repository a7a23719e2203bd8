/*
 * Holds two string keys: one names a boolean that enables an override, and the other names the
 * override mode. The class has no instance fields, so toString prints empty braces.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public final class UsageModeOverride {

    @Keep
    @NonNull
    public static final String SETTING_KEY_OVERRIDE_ENABLE_BOOL = "setting_key_enable_usage_mode_override";

    @Keep
    @NonNull
    public static final String SETTING_KEY_OVERRIDE_MODE = "setting_key_usage_mode";

    @Override
    public String toString() {
        return "UsageModeOverride{}";
    }
}
