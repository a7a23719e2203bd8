/*
 * Reads one extra from the activity's launch intent, chosen by kind, and returns it boxed as an
 * Object, so callers cast according to the kind they passed.
 */
package com.garmin.realtimesettings.app.presentationlayer;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class IntentExtrasProvider implements Function0 {
    // Selects which intent extra invoke() reads.
    public final int kind;
    public final SettingsDeviceActivity activity;

    public IntentExtrasProvider(SettingsDeviceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final Object invoke() {
        int kind = this.kind;
        Activity activity = this.activity;
        switch (kind) {
            case 0: {
                int defaultFlag = SettingsDeviceActivity.defaultFlag;
                // An absent extra yields -1.
                return Integer.valueOf(activity.getIntent().getIntExtra("PARENT_COMPOSITION_ID_KEY", -1));
            }
            case 1: {
                int defaultFlag = SettingsDeviceActivity.defaultFlag;
                return Integer.valueOf(activity.getIntent().getIntExtra("RealTimeSettingInitializer_Composition_Id", -1));
            }
            default: {
                int defaultFlag = SettingsDeviceActivity.defaultFlag;
                // Any kind other than 0 or 1 reads this flag, returning a Boolean rather than an
                // Integer; an absent extra gives false.
                return Boolean.valueOf(activity.getIntent().getBooleanExtra("IS_COMPOSITION_BAKED_TO_APP", false));
            }
        }
    }
}
