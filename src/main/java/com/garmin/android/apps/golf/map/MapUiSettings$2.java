package com.garmin.android.apps.golf.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Carries the visibility flag into the asynchronous callback and applies it through UiSettings.c.
 */
class MapUiSettings$2 implements OnMapReadyCallback {
   public final boolean visible;

   public MapUiSettings$2(boolean visible) {
      this.visible = visible;
   }

   @Override
   public final void onMapReady(GoogleMap map) {
      map.getUiSettings().c(this.visible);
   }
}
