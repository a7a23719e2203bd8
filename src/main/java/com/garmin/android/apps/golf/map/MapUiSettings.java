package com.garmin.android.apps.golf.map;

public class MapUiSettings {

   public com.google.android.gms.maps.MapView mapView;
   
   /**
    * Does nothing when mapView is null. Otherwise the change is applied once the map is ready.
    */
   public final void hideUiControls() {
      if (this.mapView != null) {
         this.mapView.getMapAsync(new MapUiSettings$4());
      }

   }

   /**
    * Same null rule as hideUiControls; visible is passed through to UiSettings.c.
    */
   public final void setUiControlsVisible(final boolean visible) {
      if (this.mapView != null) {
         this.mapView.getMapAsync(new MapUiSettings$2(visible));
      }

   }
}
