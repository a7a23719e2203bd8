/*
 * Routes two kinds of update into a BigDataSolriNoFragment through one Kotlin function object. The
 * type fixed at construction decides whether the incoming value is a shot's launch data or a state
 * carrying the metric order. Both branches write the fragment's shared stats and launchData
 * fields, so whichever arrives second finds both in place when configureStats runs.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino;

import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO;
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO;
import com.garmin.android.apps.golf.util.GlogKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BigDataSolriNoCallback implements Function1 {
   // 0: launch data update, otherwise driving range state update
   public final int type;
   public final BigDataSolriNoFragment fragment;

   public BigDataSolriNoCallback(BigDataSolriNoFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      int type = this.type;
      BigDataSolriNoFragment fragment = this.fragment;
      if (type != 0) {
         // The cast depends on the caller pairing this type with a state value.
         SolriNoStateDTO state = (SolriNoStateDTO)value;
         fragment.stats = state.getTrioMetricOrder();
         // This redraws with the last stored shot, once launch data has arrived.
         if (fragment.launchData != null) {
            fragment.configureStats(fragment.launchData);
         }
      } else {
         FullLaunchDataDTO launchData = (FullLaunchDataDTO)value;
         // Stored before configuring so a later state update can redraw this same shot.
         fragment.launchData = launchData;
         GlogKtKt.debug("BigDataDRFragment", "currentShotDTO=" + launchData);
         fragment.configureStats(launchData);
      }

      return Unit.INSTANCE;
   }
}
