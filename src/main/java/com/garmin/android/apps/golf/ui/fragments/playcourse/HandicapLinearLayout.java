/*
 * Makes a scorecard cell that is taller than its measured content when it holds a positive
 * handicap, which leaves room for the handicap dots drawn under the stroke count.
 */
package com.garmin.android.apps.golf.ui.fragments.playcourse;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.R;

class HandicapLinearLayout extends LinearLayout {

    public final Integer handicap;

    public HandicapLinearLayout(FragmentActivity context, Integer handicap) {
        super(context);

        this.handicap = handicap;
    }


    // Adds room below the cell for the handicap dots.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A null, zero or negative handicap adds nothing, so such a cell measures the same as a
        // plain LinearLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec + ((handicap != null && handicap > 0) ? (int) this.getResources().getDimension(R.dimen.scorecard_handicap_height) : 0));
    }

}
