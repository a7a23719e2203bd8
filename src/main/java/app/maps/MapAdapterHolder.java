package app.maps;

import com.garmin.android.apps.golf.map.GoogleMapAdapter;
import com.google.android.gms.maps.GoogleMap;

public final class MapAdapterHolder {
    public final GoogleMapAdapter value;

    public MapAdapterHolder(GoogleMapAdapter adapter) {
        this.value = adapter;
    }

    /**
     * The map argument is not stored, and only the adapter is kept.
     */
    public MapAdapterHolder(GoogleMapAdapter adapter, GoogleMap map) {
        this.value = adapter;
    }
}
