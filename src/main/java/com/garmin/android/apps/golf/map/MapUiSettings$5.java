package com.garmin.android.apps.golf.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Carries the enabled flag into the asynchronous callback and applies it to all map gestures.
 */
class MapUiSettings$5 implements OnMapReadyCallback {
   public final boolean enabled;

   public MapUiSettings$5(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final void onMapReady(GoogleMap map) {
      map.getUiSettings().setAllGesturesEnabled(this.enabled);
   }
}
