/*
 * Receives a location update and hands it, with the activity, to one of two handlers chosen by id.
 * Id 0 goes to the weather-fetch callback, and every other id goes to applyUserLocation.
 */
package com.garmin.unity.apps.golf;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

public final class GolfSimulatorLocationListener implements LocationListener {
    public final int id;
    public final GolfSimulatorActivity activity;

    public GolfSimulatorLocationListener(GolfSimulatorActivity golfSimulatorActivity, int id) {
        this.id = id;
        this.activity = golfSimulatorActivity;
    }

    @Override // com.google.android.gms.location.LocationListener
    public final void onLocationChanged(Location location) {
        // The Location is forwarded exactly as received, and no null check is made here.
        switch (this.id) {
            case 0:
                GolfSimulatorActivity$fetchWeatherConditions$1.onLocationAvailable(this.activity, location);
                break;
            default:
                GolfSimulatorActivity.applyUserLocation(this.activity, location);
                break;
        }
    }
}
