/*
 * Fills three content-description strings on a SolriNoSummaryBTSheetAdapter from string
 * resources: no data, right and left. No views are bound, so unbind has nothing to release.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garmin.android.apps.golf.R;

public final class SolriNoSummaryBTSheetAdapter_ViewBinding implements Unbinder {
   @UiThread
   @Deprecated
   public SolriNoSummaryBTSheetAdapter_ViewBinding(SolriNoSummaryBTSheetAdapter adapter, View view) {
      // Uses the view's context for the resource lookup and has the same effect as the Context
      // constructor.
      this(adapter, view.getContext());
   }

   @UiThread
   public SolriNoSummaryBTSheetAdapter_ViewBinding(SolriNoSummaryBTSheetAdapter adapter, Context context) {
      Resources resources = context.getResources();
      adapter.noValueContentDescription = resources.getString(R.string.golf_lbl_no_data);
      adapter.mRightContentDescription = resources.getString(R.string.common_lbl_right);
      adapter.mLeftContentDescription = resources.getString(R.string.common_lbl_left);
   }

   @Override
   public void unbind() {
   }
}
