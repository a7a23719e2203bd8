/*
 * Applies RxJava emissions to a ScorecardShotsMapFragment, with the expected item type fixed by
 * the type code. Type 0 takes a mode-and-flag entry and reconfigures the whole map screen. Type 1
 * takes a shot and opens the data card on it. Any other value takes a card direction and moves the
 * map's bottom margin. accept casts the raw Object, so a consumer must be subscribed only to a
 * stream of the matching type or it throws ClassCastException.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.garmin.android.apps.golf.dto.gcs.HoleShotsDTO;
import com.garmin.android.apps.golf.dto.gcs.ShotDTO;
import com.garmin.android.apps.golf.ui.widget.ShotMapMode;
import com.garmin.android.apps.golf.ui.widget.ShotsMapView;
import com.garmin.android.apps.golf.util.Glog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.functions.Consumer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public final class ShotsMapUpdateConsumer implements Consumer {
	public final int type;

	public final ScorecardShotsMapFragment fragment;

	public ShotsMapUpdateConsumer(ScorecardShotsMapFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void accept(Object o) {
		switch (type) {
			case 0:
				// The unchecked cast relies on the stream emitting the entry built by
				// ShotMapModeEntryFunction.
				onNext((AbstractMap.SimpleEntry<ShotMapMode, Boolean>) o);
				return;
			case 1:
				onNext((ShotDTO) o);
				return;
			default:
				onNext((ScorecardShotsMapFragment.CardDirection) o);
		}
	}

	private void onNext(AbstractMap.SimpleEntry<ShotMapMode, Boolean> mode) {
		ShotsMapView shotsMapView = fragment.mShotsMapView;

		// Mode changes are dropped entirely while the map view is null.
		if (shotsMapView != null) {
			ShotMapMode shotMapMode = mode.getKey();
			// Unboxing here throws if the entry holds a null flag.
			boolean showHistoricalMap = mode.getValue();
			fragment.modeChangeListener.onShotMapModeChanged(fragment.holeNumber, shotMapMode);
			// Historical shots are drawn only when the flag is on and the mode allows them.
			// Otherwise null clears any that were drawn before.
			if (showHistoricalMap && shotMapMode.supportsHistoricalShots()) {
				fragment.mShotsMapView.setHistoricalShots(this.getHistoricalShots());
			} else {
				fragment.mShotsMapView.setHistoricalShots(null);
			}
			// originalShots is filled from a copy of holeShots only while it is still empty. Later
			// emissions leave the first snapshot alone.
			if (fragment.originalShots.size() == 0) {
				fragment.originalShots = fragment.holeShots.cloneShotsToArrayList();
			}
			// The data card needs both a mode that shows it and a shot at the selected index. If
			// either is missing, the card is hidden.
			if (shotMapMode.getShotDataCardVisibility() == View.VISIBLE && fragment.getShotAt(fragment.selectedShotIndex) != null) {
				fragment.mShotDataMiniCard.setVisibility(View.VISIBLE);
			} else {
				fragment.mShotDataMiniCard.setVisibility(View.GONE);
			}
			fragment.mShotReorderingCard.setVisibility(shotMapMode.getReorderCardVisibility());

			if (shotMapMode.getReorderCardVisibility() == View.VISIBLE) {
				// REPOSITION shows the reorder sheet collapsed, and every other mode that shows it
				// opens it expanded.
				if (shotMapMode == ShotMapMode.REPOSITION)
					fragment.reorderSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				else
					fragment.reorderSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			}

			fragment.mShotsMapView.setShouldHideArcLines(shotMapMode.shouldHideArcLines());
			fragment.mShotsMapView.setShouldDrawShotEndDots(shotMapMode.shouldDrawShotEndDots());
			fragment.mShotsMapView.setShouldEnableMapLongPress(shotMapMode.shouldEnableMapLongPress());
			fragment.mShotsMapView.setShouldEnableMapClick(shotMapMode.shouldEnableMapClick());
			fragment.mShotsMapView.setShouldMapPressDragEnable(shotMapMode.shouldMapPressDragEnable());
			fragment.mShotsMapView.setShouldEnableShotClick(shotMapMode.shouldEnableShotClick());
			fragment.mShotsMapView.setShouldHideShotLabels(shotMapMode.shouldHideShotLabels());
			fragment.mShotsMapView.setShouldDrawNumberMarks(shotMapMode.shouldDrawNumberMarks());
			fragment.mShotsMapView.setShouldDrawShotOrderInMarker(shotMapMode.shouldDrawShotOrderInMarker());
			fragment.mShotsMapView.setShouldShowShotAfterPutt(shotMapMode.shouldShowShotAfterPutt());
			fragment.mShotsMapView.setShouldHighlightNumberMarkers(shotMapMode.shouldHighlightNumberMarkers());

			fragment.mButtonContainer.setVisibility(shotMapMode.getButtonContainerVisibility());
			// When the container is hidden while it is offset from its rest position, it moves by
			// buttonContainerOffset over 200ms.
			if (fragment.mButtonContainer.getTranslationY() != 0f && shotMapMode.getButtonContainerVisibility() == View.GONE) {
				// animate button container position back
				fragment.mButtonContainer.animate().yBy(fragment.buttonContainerOffset).setDuration(200L).start();
			}

			fragment.mLegendImage.setVisibility(shotMapMode.getLegendVisibility());
			// Hiding the legend button also hides an open legend. INVISIBLE is used, so the
			// container keeps its layout space.
			if (fragment.mLegendImage.getVisibility() == View.GONE) {
				fragment.mLegendContainer.setVisibility(View.INVISIBLE);
			}

			fragment.mShotsMapView.invalidate();
			Glog.debug2("ScorecardShotsMapFrg", "Hole Number : " + fragment.holeNumber + " Current shot mode: " + shotMapMode.name());
		}
	}

	/**
	 * Groups the shots of the fragment's hole from the historical set by scorecard id. The first
	 * HoleShotsDTO with a matching hole number is used, and shots without a scorecard id are
	 * skipped. It returns null when the set, hole number or map view is missing, when no hole
	 * matches, or when the hole has no shots. For example, shots a and b from scorecard 7 and c
	 * from scorecard 9 give {7: [a, b], 9: [c]}.
	 */
	private LongSparseArray<List<ShotDTO>> getHistoricalShots() {
		HoleShotsDTO historicalShots = null;
		LongSparseArray<List<ShotDTO>> shotSets = null;
		if (fragment.holeShotsSet != null
				&& fragment.holeShotsSet.getHoleShots() != null
				&& fragment.mShotsMapView != null
				&& fragment.holeNumber != null) {
			for (HoleShotsDTO holeShots : fragment.holeShotsSet.getHoleShots()) {
				if (holeShots != null
						&& fragment.holeNumber.equals(holeShots.holeNumber)) {
					historicalShots = holeShots;
					break;
				}
			}
		}

		if (historicalShots != null && historicalShots.shots != null && !historicalShots.shots.isEmpty()) {
			shotSets = new LongSparseArray<>();
			for (ShotDTO shot : historicalShots.shots) {
				if (shot.scorecardId == null) {
					continue;
				}

				// A list is created the first time an id is seen, and shots keep their original
				// order within each list.
				if (shotSets.get(shot.scorecardId) == null) {
					shotSets.put(shot.scorecardId, new ArrayList<ShotDTO>());
				}

				shotSets.get(shot.scorecardId).add(shot);
			}
		}

		return shotSets;
	}

	private void onNext(@NonNull ShotDTO shot) {
		// The card is pointed at the shot before its sheet expands, so it opens already showing
		// that shot.
		fragment.mShotDataMiniCard.setCurPointedShot(shot);
		fragment.shotDataSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
	}

	private void onNext(@NonNull ScorecardShotsMapFragment.CardDirection direction) {
		ShotsMapView mapView = fragment.mShotsMapView;
		if (mapView != null) {
			// DOWN animates the map's bottom margin to the data sheet's peek height. Any other
			// direction restores mapBottomMargin.
			if (direction == ScorecardShotsMapFragment.CardDirection.DOWN) {
				mapView.animateBottomMargin(fragment.shotDataSheetBehavior.getPeekHeight());
			} else {
				mapView.animateBottomMargin(fragment.mapBottomMargin);
			}
		}
	}
}
