package com.garmin.android.apps.golf.map;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Calls the settings delegate directly. Its checked RemoteException is rethrown unchecked as
 * RuntimeRemoteException.
 */
class MapUiSettings$3 implements OnMapReadyCallback {

   @Override
   public final void onMapReady(GoogleMap map) {
      UiSettings mapUiSettings = map.getUiSettings();
      try {
         mapUiSettings.a.e0(true);
      } catch (RemoteException e) {
         throw new RuntimeRemoteException(e);
      }
   }
}
