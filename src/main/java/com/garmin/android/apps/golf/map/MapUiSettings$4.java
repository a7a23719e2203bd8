package com.garmin.android.apps.golf.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Always passes false to UiSettings.b when the map is ready.
 */
class MapUiSettings$4 implements OnMapReadyCallback {

   @Override
   public final void onMapReady(GoogleMap map) {
      map.getUiSettings().b(false);
   }
}
