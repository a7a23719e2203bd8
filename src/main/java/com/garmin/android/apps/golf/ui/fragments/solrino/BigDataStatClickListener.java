/*
 * Removes one of a BigDataSolriNoFragment's displayed stats when its view is clicked. It reads the
 * stat at a fixed position in the fragment's stats array and passes it to the fragment's gateway.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino;

import android.view.View;

import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat;
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoGateway;

public final class BigDataStatClickListener implements View.OnClickListener {
   // position of the clicked stat in the fragment's stats
   public final int index;
   public final BigDataSolriNoFragment fragment;

   public BigDataStatClickListener(BigDataSolriNoFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int index = this.index;
      BigDataSolriNoFragment fragment = this.fragment;
      ISolriNoGateway gateway;
      SolriNoStat[] stats;
      // The array is read at click time rather than at construction, so the click removes whatever
      // stat holds that slot after the latest state update. Any index other than 0 or 1 reads slot
      // 2.
      switch(index) {
      case 0:
         gateway = fragment.getMIDRGateway();
         stats = fragment.stats;
         gateway.removeStat(stats[0]);
         break;
      case 1:
         gateway = fragment.getMIDRGateway();
         stats = fragment.stats;
         gateway.removeStat(stats[1]);
         break;
      default:
         gateway = fragment.getMIDRGateway();
         stats = fragment.stats;
         gateway.removeStat(stats[2]);
      }

   }
}
