/*
 * Forwards each value emitted to this androidx Observer into GolfSimulatorActivity. Id 0 treats
 * the value as a Map of download status, and any other id treats it as an int device status.
 */
package com.garmin.unity.apps.golf;

import androidx.lifecycle.Observer;

import java.util.Map;

public final class GolfSimulatorObserver implements Observer {
    public final int id;
    public final GolfSimulatorActivity activity;

    public GolfSimulatorObserver(GolfSimulatorActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.id) {
            case 0:
                GolfSimulatorActivity.onDownloadStatusChanged(this.activity, (Map) value);
                break;
            default:
                // Unboxing means a null emission throws NullPointerException here, and a
                // non-Integer value throws ClassCastException.
                GolfSimulatorActivity.onDeviceStatusChanged(this.activity, ((Integer) value).intValue());
                break;
        }
    }
}
