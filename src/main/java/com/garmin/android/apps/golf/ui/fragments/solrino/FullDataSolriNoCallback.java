/*
 * Feeds launch data and state updates into a FullDataSolriNoFragment, with the type fixed at
 * construction picking which one the incoming value is. Each update is stored in fullLaunchData or
 * solriNoState. populateStats is then called with the stored shot and the state's displayed data
 * ids.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino;

import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO;
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO;
import com.garmin.android.apps.golf.util.GlogKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FullDataSolriNoCallback implements Function1 {
   // 0: launch data update, otherwise driving range state update
   public final int type;
   public final FullDataSolriNoFragment fragment;

   public FullDataSolriNoCallback(FullDataSolriNoFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      int type = this.type;
      FullDataSolriNoFragment fragment = this.fragment;
      if (type != 0) {
         SolriNoStateDTO state = (SolriNoStateDTO)value;
         fragment.solriNoState = state;
         // A state update redraws even before any shot has arrived, passing fullLaunchData as it
         // stands, which may be null.
         fragment.populateStats(fragment.fullLaunchData, state.getDisplayedDataIds());
      } else {
         FullLaunchDataDTO launchData = (FullLaunchDataDTO)value;
         fragment.fullLaunchData = launchData;
         GlogKtKt.debug("FullDataDRFragment", "currentShotDTO=" + launchData);
         SolriNoStateDTO state = fragment.solriNoState;
         // A shot that arrives before any state is only stored, and the next state update draws
         // it.
         if (state != null) {
            fragment.populateStats(launchData, state.getDisplayedDataIds());
         }
      }

      return Unit.INSTANCE;
   }
}
