package com.garmin.android.apps.golf.map;

import android.os.RemoteException;

import app.maps.MapAdapterHolder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapCommandTask implements GoogleMapAdapter.MapTask {
   public final int mode;
   public final Object target;

   /**
    * Mode 0 and mode 1 need a GoogleMapAdapter target. Every other mode needs an IMap.MapUIMode,
    * or the cast throws ClassCastException.
    */
   public MapCommandTask(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run(GoogleMap map) {
      switch (this.mode) {
      case 0: {
         GoogleMapAdapter adapter = (GoogleMapAdapter) this.target;
         map.d(new MapAdapterHolder(adapter));
         return;
      }
      // Matched last despite its position in the source, because Java checks case 1 before falling
      // back to default.
      default: {
         IMap.MapUIMode uiMode = (IMap.MapUIMode) target;
         UiSettings mapUiSettings = map.getUiSettings();
         // DEFAULT and PREVIEW set the same eight toggles, true and false respectively. Wrapper
         // methods a, b and c already handle RemoteException. Direct delegate calls must wrap it
         // themselves.
         if(uiMode == IMap.MapUIMode.DEFAULT) {
            mapUiSettings.a(true);
            IUiSettingsDelegate delegate = mapUiSettings.a;
            try {
               delegate.e0(true);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
            try {
               delegate.U(true);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
            mapUiSettings.b(true);
            try {
               delegate.C(true);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
            try {
               delegate.r0(true);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
            try {
               delegate.l0(true);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
            mapUiSettings.c(true);
            try {
               delegate.m0(true);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
         } else if(uiMode == IMap.MapUIMode.PREVIEW) {
            mapUiSettings.a(false);
            IUiSettingsDelegate delegate = mapUiSettings.a;
            try {
               delegate.e0(false);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
            try {
               delegate.U(false);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
            mapUiSettings.b(false);
            try {
               delegate.C(false);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
            try {
               delegate.r0(false);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
            try {
               delegate.l0(false);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
            mapUiSettings.c(false);
            try {
               delegate.m0(false);
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
         } else if(uiMode == IMap.MapUIMode.SEGMENT) {
            try {
               map.a.H();
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
            mapUiSettings.b(false);
            mapUiSettings.c(false);
            mapUiSettings.a(false);
         }
         return;
      }
      case 1: {
         GoogleMapAdapter adapter = (GoogleMapAdapter) this.target;
         // The pending lists are emptied before the map, so they end empty even if clear() throws.
         adapter.pendingObjects.clear();
         adapter.pendingMarkers.clear();

         try {
            map.a.clear();
         } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
         }
      }
      }
   }
}
