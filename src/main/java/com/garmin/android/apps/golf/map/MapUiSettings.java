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
    * The map screens' default UI, as AbstractMapFragment sets it up: compass, my-location button,
    * scroll, zoom and tilt gestures, zoom controls and rotate gestures on. Same null rule as
    * hideUiControls.
    */
   public final void applyDefaults() {
      if (this.mapView != null) {
         this.mapView.getMapAsync(new MapUiSettings$10());
         this.mapView.getMapAsync(new MapUiSettings$3());
         this.mapView.getMapAsync(new MapUiSettings$9());
         this.mapView.getMapAsync(new MapUiSettings$6());
         this.mapView.getMapAsync(new MapUiSettings$8());
      }
      setUiControlsVisible(true);
      if (this.mapView != null) {
         this.mapView.getMapAsync(new MapUiSettings$7());
      }
   }

   /**
    * Turns every map gesture (scroll, zoom, tilt, rotate) on or off. Same null rule as
    * hideUiControls.
    */
   public final void setEnabled(final boolean enabled) {
      if (this.mapView != null) {
         this.mapView.getMapAsync(new MapUiSettings$5(enabled));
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
