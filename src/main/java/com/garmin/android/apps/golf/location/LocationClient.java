/*
 * Tracks device location through the Play services fused provider when Play services are
 * available, and otherwise through the platform gps and network providers. Both sources feed one
 * onLocationChanged, which stores each fix as the latest for its provider. getBestLocation then
 * picks the preferred stored fix, which is forwarded to locationListener subject to the request's
 * interval and smallest displacement. Callers pair connect with disconnect. On the fused path,
 * updates are requested only once onConnected fires.
 */
package com.garmin.android.apps.golf.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.util.AndroidUtil;
import com.garmin.android.apps.golf.util.Glog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.HashMap;

/**
 * Implements both the Play services and the platform LocationListener, which share the
 * onLocationChanged(Location) signature, so fused and platform fixes take the same path.
 */
public class LocationClient implements LocationListener, android.location.LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final Context context;
    public GoogleApiClient googleApiClient;
    /**
     * Main-looper handler onto which startProvider posts its platform update requests.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Latest fix per provider name; a new fix replaces the older one from the same provider, so
     * there is at most one entry per provider.
     */
    public final HashMap<String, Location> lastLocations;
    /**
     * Receiver of forwarded fixes; while it is null, fixes are still stored but none are passed
     * on.
     */
    public LocationListener locationListener;
    public final LocationManager locationManager;
    public final LocationRequest locationRequest;
    /**
     * Holds only the gps and network entries created in the constructor.
     */
    public final HashMap<String, ProviderStats> providerStats;
    /**
     * Wall-clock time of the last forwarded fix; the starting value 0 lets the first fix pass the
     * interval check.
     */
    public long lastUpdateMillis = 0;

    public LocationClient(@NonNull Context context) {
        this.context = context;
        this.providerStats = new HashMap<String, LocationClient.ProviderStats>();
        this.lastLocations = new HashMap<String, Location>();
        this.locationManager = (LocationManager) context.getSystemService("location");
        this.providerStats.put("gps", new ProviderStats());
        // Availability is read once here and afterwards changes only through onProviderEnabled and
        // onProviderDisabled.
        this.providerStats.get("gps").available = this.locationManager.isProviderEnabled("gps");
        this.providerStats.put("network", new ProviderStats());
        this.providerStats.get("network").available =
                this.locationManager.isProviderEnabled("network");
        this.locationRequest = new LocationRequest();
        // Only the priority is set; the interval and smallest displacement keep the
        // LocationRequest defaults, which onLocationChanged also uses for throttling.
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public final void connect() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context)
                == ConnectionResult.SUCCESS) {
            // The client is built on the first connect and reused on later calls.
            if (this.googleApiClient == null
                    && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context)
                            == ConnectionResult.SUCCESS) {
                this.googleApiClient =
                        new GoogleApiClient.Builder(this.context)
                                .addApi(LocationServices.API)
                                .addConnectionCallbacks(this)
                                .addOnConnectionFailedListener(this)
                                .build();
            }
            // Updates are requested in onConnected once this connection completes, not here.
            this.googleApiClient.connect();
        } else {
            // Without Play services, fall back to the platform providers
            this.startProvider("gps");
            this.startProvider("network");
        }
    }

    /**
     * Mirrors connect: it disconnects the client only if the client exists and is connected, and
     * otherwise stops both platform providers.
     */
    public final void disconnect() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context)
                == ConnectionResult.SUCCESS) {
            if (this.googleApiClient != null && this.googleApiClient.isConnected()) {
                this.googleApiClient.disconnect();
            }
        } else {
            this.stopProvider("gps");
            this.stopProvider("network");
        }
    }

    /**
     * Scans the stored fixes and returns the preferred one, or null when none are stored or all
     * are null.
     */
    public final Location getBestLocation() {
        Location loc = null;
        for (Location candidate : this.lastLocations.values()) {
            // Keep the current best unless the candidate is more than 11 s newer or more accurate
            if (candidate == null || loc != null
                    && candidate.getElapsedRealtimeNanos() <= loc.getElapsedRealtimeNanos() + 11000000000L
                    && (!candidate.hasAccuracy()
                            || loc.hasAccuracy() && !(candidate.getAccuracy() < loc.getAccuracy()))) {
                continue;
            }
            // For example, with a gps fix at 100 s and 5 m accuracy as best, a network fix at 105
            // s and 30 m is skipped, while one at 112 s replaces it because it is more than 11 s
            // newer.
            loc = candidate;
        }
        return loc;
    }

    /**
     * Reads the system location_mode setting. A value of 0 (location off), or a missing setting,
     * which is logged, gives false; any other mode gives true.
     */
    public final boolean isLocationEnabled() {
        boolean enabled = false;
        int mode = 0;
        try {
            mode = Settings.Secure.getInt(this.context.getContentResolver(), "location_mode");
        } catch (Settings.SettingNotFoundException e) {
            AndroidUtil.logException(((Exception) e));
        }
        if (mode != 0) {
            enabled = true;
        }
        return enabled;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        Glog.debug2("LocationClient", "onConnected: " + this.googleApiClient.isConnected());
        try {
            // Sends the cached fused fix, if any, to the listener at once, before any live update
            // arrives.
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(this.googleApiClient);
            if (lastLocation != null) {
                this.lastLocations.put(lastLocation.getProvider(), lastLocation);
                if (this.locationListener != null) {
                    this.locationListener.onLocationChanged(lastLocation);
                } else {
                    Glog.warn2("LocationClient", "mLocationListener is null");
                }
            }

            // Fused updates are requested only if the platform reports gps or network enabled; an
            // exception from either check counts as disabled.
            boolean providerEnabled = false;
            boolean gpsEnabled;
            try {
                gpsEnabled = this.locationManager.isProviderEnabled("gps");
            } catch (Exception e) {
                AndroidUtil.logException(e);
                gpsEnabled = false;
            }
            if (gpsEnabled) {
                providerEnabled = true;
            } else {
                try {
                    this.locationManager.isProviderEnabled("gps");
                } catch (Exception e) {
                    AndroidUtil.logException(e);
                }
                boolean networkEnabled;
                try {
                    networkEnabled = this.locationManager.isProviderEnabled("network");
                } catch (Exception e) {
                    AndroidUtil.logException(e);
                    networkEnabled = false;
                }
                providerEnabled = networkEnabled;
            }

            if (providerEnabled
                    && this.googleApiClient != null
                    && this.googleApiClient.isConnected()) {
                // Registers this object, so fused fixes arrive through onLocationChanged.
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        this.googleApiClient, this.locationRequest, this);
            }
        } catch (SecurityException e) {
            // Location permission not granted; no updates are requested
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // A failure is only logged; no switch to the platform providers happens here.
        Glog.debug2("LocationClient", "onConnectionFailed: " + result);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        Glog.debug2("LocationClient", "onConnectionSuspended: " + cause);
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (location != null) {
            // The previous best is taken before storing the new fix, so the displacement test can
            // compare the old and new best.
            Location previousBest = this.getBestLocation();
            this.lastLocations.put(location.getProvider(), location);
            if (this.locationListener != null) {
                // With a 1000 ms interval and the last forward at 5000, a fix at 5600 is stored
                // but not forwarded, and one at 6100 is forwarded.
                long now = System.currentTimeMillis();
                Location best = this.getBestLocation();
                // Honour the request's interval and smallest displacement
                if (now >= this.lastUpdateMillis + this.locationRequest.getInterval()) {
                    if (this.locationRequest.getSmallestDisplacement() > 0f) {
                        // With a 10 m displacement, a new best 4 m from the old best is dropped
                        // and one 15 m away is sent; if the best did not change, nothing is sent.
                        if (previousBest == null
                                || best != previousBest
                                        && best.distanceTo(previousBest) > this.locationRequest.getSmallestDisplacement()) {
                            this.lastUpdateMillis = System.currentTimeMillis();
                            this.locationListener.onLocationChanged(best);
                            return;
                        }
                    } else {
                        this.lastUpdateMillis = now;
                        // Without a displacement, the current best is sent even when it is not the
                        // fix that just arrived.
                        this.locationListener.onLocationChanged(best);
                    }
                }
            }
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // Only the gps and network entries are tracked; other provider names are ignored.
        ProviderStats stats = this.providerStats.get(provider);
        if (stats != null) {
            stats.available = false;
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
        ProviderStats stats = this.providerStats.get(provider);
        if (stats != null) {
            stats.available = true;
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}

    public final void startProvider(String provider) {
        final ProviderStats stats = this.providerStats.get(provider);
        // The name must be gps or network, because any other lookup returns null and this line
        // throws NullPointerException; the request is made only for an available provider that was
        // not already requested.
        if (stats.available && !stats.requested) {
            SystemClock.elapsedRealtime();
            // Setting the flag before posting stops repeated calls from posting twice.
            stats.requested = true;
            this.handler.post(() -> {
                // The flag is checked again on the main thread, so a stopProvider call made before
                // this runs cancels the request.
                if (stats.requested) {
                    try {
                        // A minimum time and distance of zero ask for every fix, leaving all
                        // throttling to onLocationChanged.
                        this.locationManager.requestLocationUpdates(provider, 0, 0, this);
                    } catch (SecurityException e) {
                        Glog.warn2("LocationClient", "Failed to enable location provider: " + e);
                    }
                }
            });
        }
    }

    public final void stopProvider(String provider) {
        ProviderStats stats = this.providerStats.get(provider);
        // A provider that was never requested is left alone.
        if (stats.requested) {
            stats.requested = false;
            try {
                // removeUpdates unregisters this listener from every platform provider at once,
                // not only the named one.
                this.locationManager.removeUpdates(this);
                return;
            } catch (SecurityException e) {
                Glog.warn2("LocationClient", "Failed to disable location provider: " + e);
            }
        }
    }

    @Override
    public final String toString() {
        // Lists each stored fix on its own line in the form provider: location.
        StringBuilder builder = new StringBuilder("LocationClient:");
        for (Location location : this.lastLocations.values()) {
            builder.append('\n');
            builder.append(location.getProvider());
            builder.append(": ");
            builder.append(location);
        }

        return builder.toString();
    }

    /**
     * Per-provider flags: available tracks whether the provider is enabled, and requested tracks
     * whether updates were asked for.
     */
    public static class ProviderStats {

        public boolean available;
        public boolean requested;

        @Override
        public final String toString() {
            // Renders text such as "AVAILABLE REQUESTED" or "UNAVAILABLE --".
            String state;
            if (this.available) {
                state = "AVAILABLE";
            } else {
                state = "UNAVAILABLE";
            }

            if (this.requested) {
                state = state + " REQUESTED";
            } else {
                state = state + " --";
            }

            return state;
        }
    }
}
