/*
 * Runs one of two UI jobs against a landscape scorecard fragment, picked by the type code given at
 * construction. Type 0 scrolls the horizontal scroll view all the way right. Any other value
 * rebuilds the layout: it clears the three containers, derives column width and row height from
 * the screen, has the fragment build columns, header and tables, and then writes the fragment's
 * columnTexts into the right column's TextViews.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.view.View;
import android.widget.TextView;

import com.garmin.android.apps.golf.util.Glog;

public final class ScorecardLandscapeRunnable implements Runnable {

	public final int type;

	public final ScorecardDetailsLandscapeFragment fragment;

	public ScorecardLandscapeRunnable(ScorecardDetailsLandscapeFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0:
				final ScorecardDetailsLandscapeFragment fragment0 = fragment;
				try {
					// A null scroll view surfaces here as a NullPointerException, which is logged
					// so the posted runnable does not crash.
					fragment0.mHScrollView.fullScroll(View.FOCUS_RIGHT);
				} catch (NullPointerException e) {
					Glog.error2("ScorecardLandscapeFrag", "Failed to show back nine, scroll view is null" + e);
				}
				return;
			default:
				ScorecardDetailsLandscapeFragment fragment = this.fragment;
				Glog.debug2("ScorecardLandscapeFrag",
						"** running refreshThread --> ");
				fragment.mCenterContainer.removeAllViews();
				fragment.mLeftColumn.removeAllViews();
				fragment.mRightColumn.removeAllViews();

				int userWidth = fragment.getScreenWidth();
				int userHeight = fragment.rootView.getHeight();
				fragment.columnWidth = fragment.computeColumnWidth(userWidth, fragment.isEighteenHoles);

				float dpScale = fragment.getResources().getDisplayMetrics().density;
				// 16dp of padding is taken off the root height and the rest is split over
				// maxColumns + 2 rows with integer division. For example, height 1000px, density
				// 2.0 and maxColumns 9 give (1000 - 32) / 11 = 88px.
				fragment.rowHeight = (userHeight - (int) (dpScale * 16.0F)) / (fragment.maxColumns + 2);


				fragment.buildLeftRightColumns();
				fragment.buildRoundHeader();
				fragment.buildScorecardTables();

				if (fragment.columnCount > 1) {
					fragment.addPlaceholderLayout();
				}

				int i = 0;
				// Each text goes to the next TextView child in order, and other child types are
				// skipped. i keeps advancing across texts, so a TextView never receives two texts.
				for (final String s : fragment.columnTexts) {
					while (!(fragment.mRightColumn.getChildAt(i) instanceof TextView)) {
						i++;
					}
					((TextView) fragment.mRightColumn.getChildAt(i)).setText(s);
					i++;
				}
		}
	}
}
