/*
 * Binds the landscape scorecard fragment's horizontal scroll view, its center container and its
 * left and right column layouts, after the parent binding has filled the shared width and header
 * values. Each lookup throws if the layout lacks the id or holds another view type. unbind may run
 * once and sets the four fields to null.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class ScorecardDetailsLandscapeFragment_ViewBinding extends ScorecardDetailsBaseFragment_ViewBinding {
    public ScorecardDetailsLandscapeFragment target;

    @UiThread
    public ScorecardDetailsLandscapeFragment_ViewBinding(ScorecardDetailsLandscapeFragment target, View source) {
        // Runs first so that the shared resource fields are set before these views are bound.
        super(target, source.getContext());

        this.target = target;

        target.mHScrollView = Utils.castView(Utils.findRequiredView(source, R.id.scorecard_hscrollview, "field 'mHScrollView'"), R.id.scorecard_hscrollview, "field 'mHScrollView'", HorizontalScrollView.class);
        target.mCenterContainer = Utils.castView(Utils.findRequiredView(source, R.id.scorecard_center_container, "field 'mCenterContainer'"), R.id.scorecard_center_container, "field 'mCenterContainer'", LinearLayout.class);
        target.mLeftColumn = Utils.castView(Utils.findRequiredView(source, R.id.left_column, "field 'mLeftColumn'"), R.id.left_column, "field 'mLeftColumn'", LinearLayout.class);
        target.mRightColumn = Utils.castView(Utils.findRequiredView(source, R.id.right_column, "field 'mRightColumn'"), R.id.right_column, "field 'mRightColumn'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        ScorecardDetailsLandscapeFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHScrollView = null;
        target.mCenterContainer = null;
        target.mLeftColumn = null;
        target.mRightColumn = null;
    }
}
