/*
 * Captures the adapter, holder, DTO and position when the listener is built, and hands them to a
 * static handler on SolriNoSummaryBTSheetAdapter together with the clicked view.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino;

import android.view.View;

import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotSummaryDataDTO;

// Shared click listener for shot summary rows; the type chooses which adapter handler runs.
public final class ShotSummaryClickListener implements View.OnClickListener {
   public final SolriNoSummaryBTSheetAdapter adapter;
   public final SolriNoSummaryBTSheetAdapter.DRSummaryAdapterViewHolder holder;
   public final ShotSummaryDataDTO dto;
   /**
    * Fixed when the listener is created, so if the item moves the handler still receives the old
    * position.
    */
   public final int position;
   public final int type;

   public ShotSummaryClickListener(SolriNoSummaryBTSheetAdapter adapter, SolriNoSummaryBTSheetAdapter.DRSummaryAdapterViewHolder holder, ShotSummaryDataDTO dto, int position, int type) {
      this.type = type;
      this.adapter = adapter;
      this.holder = holder;
      this.dto = dto;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
         case 0:
            SolriNoSummaryBTSheetAdapter.onShotItemClick(this.adapter, this.holder, this.dto, this.position, view);
            break;
         // Any type other than 0 goes to the edit checkbox handler, so an unexpected type value is
         // never ignored.
         default:
            SolriNoSummaryBTSheetAdapter.onEditCheckBoxClick(this.adapter, this.holder, this.dto, this.position, view);
      }

   }
}
