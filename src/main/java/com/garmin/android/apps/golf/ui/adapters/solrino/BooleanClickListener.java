/*
 * Holds a boolean and a target object, and on click passes both plus the view to one of two static
 * handlers.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino;

import android.view.View;

import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDetailsFragment;

// Shared click listener passing a flag on; the type chooses the target and its handler.
public final class BooleanClickListener implements View.OnClickListener {
   public final boolean value;
   /**
    * Typed as Object so one class can serve both targets. It must match what the type selects, or
    * onClick throws ClassCastException.
    */
   public final Object target;
   public final int type;

   public BooleanClickListener(int type, boolean value, Object target) {
      this.type = type;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
         case 0:
            SessionSummaryClubAdapter.onHideSelectClick((SessionSummaryClubAdapter)this.target, this.value, view);
            break;
         // Every type other than 0 treats the target as a DeviceDTO-free DeviceDetailsFragment and
         // calls its calibration handler.
         default:
            DeviceDetailsFragment.onCalibrationClicked((DeviceDetailsFragment)this.target, this.value, view);
      }

   }
}
