package com.garmin.android.apps.golf.map;

import androidx.annotation.NonNull;

/**
 * A map as the map views and fragments see it; GoogleMapAdapter is the one map provider behind it.
 */
public interface IMap
{
   /** Stored by name (PreferencesCacheHelper.setLastUsedMapProvider); NULL when none was used. */
   enum MapProvider
   {
      NULL,
      GOOGLE
   }

   /** The datum a marker's coordinates are given in. */
   enum GeodeticSystem
   {
      WGS84
   }

   /** The camera and gesture setup that MapCommandTask applies. */
   enum MapUIMode
   {
      DEFAULT,
      PREVIEW,
      SEGMENT
   }

   interface OnMapReadyListener
   {
      void onMapReady(@NonNull IMap map);
   }

   interface OnMarkerClickListener
   {
      boolean onMarkerClick(@NonNull Marker marker);
   }

   interface OnMapClickListener
   {
   }
}
