package standin.host;

import com.garmin.android.lib.base.location.Position;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native members of {@link Position} (the app's C++ location library, not served and not rebuilt),
 * for the app's host here, Robolectric: {@code distanceTo} is the great-circle (haversine) distance in metres between
 * two positions on a sphere of the Earth's mean radius, 6371 km, and {@code midpoint} the point halfway between them
 * along that great circle.
 */
@Implements(value = Position.class, isInAndroidSdk = false)
public class PositionStandIn {

    private static final double EARTH_RADIUS_M = 6371000;

    @RealObject
    private Position real;

    @Implementation
    protected double distanceTo(Position other) {
        double lat1 = Math.toRadians(real.latitude()), lat2 = Math.toRadians(other.latitude());
        double dLat = lat2 - lat1, dLon = Math.toRadians(other.longitude() - real.longitude());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return EARTH_RADIUS_M * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Implementation
    protected static Position midpoint(Position a, Position b) {
        double lat1 = Math.toRadians(a.latitude()), lat2 = Math.toRadians(b.latitude());
        double lon1 = Math.toRadians(a.longitude()), dLon = Math.toRadians(b.longitude() - a.longitude());
        double bx = Math.cos(lat2) * Math.cos(dLon), by = Math.cos(lat2) * Math.sin(dLon);
        double lat = Math.atan2(Math.sin(lat1) + Math.sin(lat2), Math.hypot(Math.cos(lat1) + bx, by));
        double lon = lon1 + Math.atan2(by, Math.cos(lat1) + bx);
        return Position.fromDegrees(Math.toDegrees(lat), Math.toDegrees(lon)).normalized();
    }
}
