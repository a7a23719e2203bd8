/*
 * Routes a location update to one of two receivers, chosen by kind. Kind 0 hands the location,
 * unchecked, to WindRequestHandler.handleLocation. Any other kind treats the target as an
 * AirPressureManager: it converts the fix's altitude to a pressure with WeatherUtil, stores the
 * altitude on the manager and pushes the pressure to the manager's pressure history subject.
 */
package com.garmin.android.apps.golf.protobufimpl;

import android.location.Location;

import com.garmin.android.apps.golf.util.AirPressureManager;
import com.garmin.android.apps.golf.util.WeatherUtil;
import com.google.android.gms.location.LocationListener;

public final class LocationForwarder implements LocationListener {
    public final Object target;
    public final int kind;

    public LocationForwarder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLocationChanged(Location location) {
        switch (kind) {
            case 0:
                WindRequestHandler.handleLocation((WindRequestHandler) this.target, location);
                break;
            default:
                AirPressureManager manager = (AirPressureManager) this.target;
                // Null locations are ignored on this path, so nothing is emitted for them.
                if (location != null) {
                    double altitude = location.getAltitude();
                    float pascals = WeatherUtil.Companion.getPressureAtAltitude(altitude);

                    manager.lastPressure = (float) altitude;
                    manager.pressureHistorySubject.onNext(pascals);
                }
                break;
        }

    }

}
