package com.garmin.android.apps.golf.map;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapResetTask implements GoogleMapAdapter.MapTask {
   public final int mode;

   /**
    * Mode 1 runs H() on the map delegate.
    */
   public MapResetTask() {
      this.mode = 1;
   }

   /**
    * Mode 0 runs B(null). The adapter argument is not stored.
    */
   public MapResetTask(GoogleMapAdapter adapter) {
      this.mode = 0;
   }

   @Override
   public final void run(GoogleMap map) {
      switch (this.mode) {
      case 0:
         IGoogleMapDelegate delegate = map.a;

         try {
            delegate.B(null);
            break;
         } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
         }
      // Every mode other than 0 takes this path.
      default:
         try {
            map.a.H();
         } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
         }
      }

   }
}
