package app.maps;

import com.garmin.android.apps.golf.map.GoogleMapAdapter;
import com.garmin.android.apps.golf.map.IMap;
import com.garmin.android.apps.golf.map.MarkerOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

/**
 * The Google map's listeners for a GoogleMapAdapter: a marker click goes to the adapter's marker
 * click listener (MapCommandTask), and the camera position is copied to the adapter's center and
 * zoom when the camera stops (MapReadyHandler, which passes the map).
 */
public final class MapAdapterHolder implements GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {
    public final GoogleMapAdapter value;
    public final GoogleMap map;

    public MapAdapterHolder(GoogleMapAdapter adapter) {
        this.value = adapter;
        this.map = null;
    }

    public MapAdapterHolder(GoogleMapAdapter adapter, GoogleMap map) {
        this.value = adapter;
        this.map = map;
    }

    /**
     * The listener gets the adapter's marker whose map marker was clicked. A marker the adapter
     * did not add, or no listener, leaves the click to the map (false).
     */
    @Override
    public boolean onMarkerClick(Marker mapMarker) {
        IMap.OnMarkerClickListener listener = value.markerClickListener;
        if (listener == null) {
            return false;
        }
        for (MarkerOptions options : value.pendingMarkers) {
            if (options.marker != null && mapMarker.equals(options.marker.mapMarker)) {
                return listener.onMarkerClick(options.marker);
            }
        }
        return false;
    }

    @Override
    public void onCameraIdle() {
        CameraPosition position = map.getCameraPosition();
        value.center = position.target;
        value.zoom = position.zoom;
    }
}
