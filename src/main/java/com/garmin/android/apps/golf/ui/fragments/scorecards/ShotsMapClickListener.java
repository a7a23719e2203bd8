/*
 * Handles clicks for ScorecardShotsMapFragment, with the action fixed by the type given at
 * construction. Type 0 hides the adjust-shot hint, re-enables press-and-drag on the map and
 * records the hint as read. Type 1 resets the reorder card to normal mode with no selected shot
 * and enabled controls, then emits REORDER. Any other value emits ADDING.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.view.View;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.ui.adapters.AdapterMode;
import com.garmin.android.apps.golf.ui.widget.ShotMapMode;

public final class ShotsMapClickListener implements View.OnClickListener {
	public final int type;

	public final ScorecardShotsMapFragment fragment;

	public ShotsMapClickListener(ScorecardShotsMapFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (type) {
			case 0:
				ScorecardShotsMapFragment fragment0 = fragment;
				fragment0.mAdjustShotHintLayout.setVisibility(View.GONE);
				fragment0.mShotsMapView.setShouldMapPressDragEnable(true);
				UserBizMgr.setReadAdjustShotHintMessage(true);
				return;
			case 1:
				ScorecardShotsMapFragment fragment1 = fragment;
				fragment1.mShotReorderingCard.setSelectedShot(null);
				fragment1.mShotReorderingCard.setBottomSheetMode(AdapterMode.NORMAL);
				fragment1.mShotReorderingCard.setControlsEnabled(true);
				// The card is reset before the mode is emitted, so subscribers reacting to REORDER
				// find it already in normal mode.
				fragment1.shotMapModeSubject.onNext(ShotMapMode.REORDER);
				return;
			default:
				fragment.shotMapModeSubject.onNext(ShotMapMode.ADDING);
		}
	}
}
