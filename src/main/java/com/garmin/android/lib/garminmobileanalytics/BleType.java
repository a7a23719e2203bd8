/*
 * Pairs each BLE kind with a fixed string label, read through the public label field.
 */
package com.garmin.android.lib.garminmobileanalytics;

public enum BleType {
    GARMIN("Garmin"),
    ANDROID("Android"),
    AUTH("GCM_AUTH"),
    BONDING("ANDROID_BONDING"),
    NONE("");

    public final String label;

    private BleType(String label) {
        this.label = label;
    }
}
