/*
 * Marks one of a BigDataSolriNoFragment's stats as selected on a long press. It takes the stat
 * from a fixed slot of the fragment's stats array and hands it to the gateway's setSelectedStat.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino;

import android.view.View;

import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat;
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoGateway;

public final class BigDataStatLongClickListener implements View.OnLongClickListener {
   // position of the long-clicked stat in the fragment's stats
   public final int index;
   public final BigDataSolriNoFragment fragment;

   public BigDataStatLongClickListener(BigDataSolriNoFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final boolean onLongClick(View view) {
      int index = this.index;
      BigDataSolriNoFragment fragment = this.fragment;
      ISolriNoGateway gateway;
      SolriNoStat[] stats;
      // The array is read at press time, so the latest metric order applies. Any index other than
      // 0 or 1 reads slot 2.
      switch(index) {
      case 0:
         gateway = fragment.getMIDRGateway();
         stats = fragment.stats;
         gateway.setSelectedStat(stats[0]);
         break;
      case 1:
         gateway = fragment.getMIDRGateway();
         stats = fragment.stats;
         gateway.setSelectedStat(stats[1]);
         break;
      default:
         gateway = fragment.getMIDRGateway();
         stats = fragment.stats;
         gateway.setSelectedStat(stats[2]);
      }

      // Returning true consumes the long press, so the view does not also fire its click handler.
      return true;
   }
}
