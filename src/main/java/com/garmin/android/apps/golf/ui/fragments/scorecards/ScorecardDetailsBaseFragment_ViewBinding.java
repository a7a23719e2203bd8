/*
 * Fills a scorecard details fragment with two column maximum widths in pixels and the texts for
 * even par and the in, out and totals column headers, taken from app resources. The subclass
 * bindings call its Context constructor first, so these values are set before any of their views
 * are looked up.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garmin.android.apps.golf.R;

public class ScorecardDetailsBaseFragment_ViewBinding implements Unbinder {
    /**
     * Empty because this level sets only resource values and has no view or listener to release;
     * the subclass bindings replace it with their own clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
    }

    @Deprecated
    @UiThread
    public ScorecardDetailsBaseFragment_ViewBinding(ScorecardDetailsBaseFragment target, View view) {
        // The view is used only for its context, so this gives the same result as the Context
        // constructor.
        this(target, view.getContext());
    }

    @UiThread
    public ScorecardDetailsBaseFragment_ViewBinding(ScorecardDetailsBaseFragment target, Context context) {
        Resources res = context.getResources();
        target.mLeftColumnMaxWidth = res.getDimensionPixelSize(R.dimen.scorecard_column_max_width_left);
        target.mRightColumnMaxWidth = res.getDimensionPixelSize(R.dimen.scorecard_column_max_width_right);
        // This second pair of fields gets the same two dimension values as the pair above.
        target.mLeftColomnMaxWidth = res.getDimensionPixelSize(R.dimen.scorecard_column_max_width_left);
        target.mRightColomnMaxWidth = res.getDimensionPixelSize(R.dimen.scorecard_column_max_width_right);
        target.mEvenPar = res.getString(R.string.golf_par_0);
        target.mInColumnHeader = res.getString(R.string.golf_scorecards_in);
        target.mOutColumnHeader = res.getString(R.string.golf_detail_scorecard_out_score);
        target.mTotalsColumnHeader = res.getString(R.string.golf_scorecards_totals);
    }
}
