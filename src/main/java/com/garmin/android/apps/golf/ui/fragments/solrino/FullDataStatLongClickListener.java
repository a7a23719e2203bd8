/*
 * Selects a fixed stat on long press by passing it to the FullDataSolriNoFragment's gateway.
 * Unlike the big-data listeners, the stat is captured at construction rather than looked up by
 * position.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino;

import android.view.View;

import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat;

public final class FullDataStatLongClickListener implements View.OnLongClickListener {
   public final FullDataSolriNoFragment fragment;
   public final SolriNoStat stat;

   public FullDataStatLongClickListener(FullDataSolriNoFragment fragment, SolriNoStat stat) {
      this.fragment = fragment;
      this.stat = stat;
   }

   @Override
   public final boolean onLongClick(View view) {
      SolriNoStat stat = this.stat;
      this.fragment.getMIDRGateway().setSelectedStat(stat);
      return true;
   }
}
