package standin.host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Google Play services app's presence on the phone (part of the app's host: a phone that runs this
 * app has it, Robolectric does not). The Play services client library asks {@link GooglePlayServicesUtilLight} whether
 * Play services is installed, enabled, signed by Google and recent enough; this answers that it is (SUCCESS) for any
 * version asked, so {@code GoogleApiAvailability} and {@code GooglePlayServicesUtil} answer the same. A phone sold
 * without Google's services is had by setting {@link #installed} to false (then: SERVICE_MISSING). Nothing of Play
 * services itself runs here: its map is {@link GoogleMapsStandIn}, its fused location {@link FusedLocationStandIn}.
 */
@Implements(value = GooglePlayServicesUtilLight.class, isInAndroidSdk = false)
public class PlayServicesStandIn {

    /** Whether the phone has Play services; true unless a test says otherwise (and puts it back). */
    public static volatile boolean installed = true;

    @Implementation
    public static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return installed ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
