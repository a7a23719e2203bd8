/*
 * Kotlin no-argument callbacks used as dialog actions for ScorecardShotsMapFragment after a shot
 * update fails; mode picks the action. Mode 0 reselects the shot at selectedShotIndex. Modes 1 and
 * 2 both roll the hole back to the snapshot in originalShots and return to review mode, and any
 * other mode retries the update. Every branch returns Unit.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import com.garmin.android.apps.golf.dto.gcs.HoleShotsDTO;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.ui.widget.ShotMapMode;
import com.garmin.android.apps.golf.ui.widget.ShotsMapView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScorecardShotsMapFunction implements Function0 {
    public final int mode;
    public final ScorecardShotsMapFragment fragment;

    public ScorecardShotsMapFunction(ScorecardShotsMapFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ScorecardShotsMapFragment shotsMapFragment = this.fragment;
                ShotsMapView shotsMapView = shotsMapFragment.mShotsMapView;
                // Without a map view nothing happens; otherwise the map highlight and the
                // fragment's selection handler both get the shot that getShotAt returns for the
                // same index.
                if (shotsMapView != null) {
                    shotsMapView.setSelectedShot(shotsMapFragment.getShotAt(shotsMapFragment.selectedShotIndex));
                    shotsMapFragment.onShotSelected(shotsMapFragment.getShotAt(shotsMapFragment.selectedShotIndex));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ScorecardShotsMapFragment shotsMapFragment = this.fragment;
                HoleShotsDTO holeShots = shotsMapFragment.holeShots;
                if (holeShots != null) {
                    ShotsMapView shotsMapView = shotsMapFragment.mShotsMapView;
                    if (shotsMapView != null) {
                        // restore the shots saved before editing
                        ArrayList shots = (ArrayList) (holeShots.shots = shotsMapFragment.originalShots);
                        List<PlayerClubDTO> playerClubs = shotsMapFragment.playerClubs;
                        shotsMapView.shots = shots;
                        shotsMapView.playerClubs = playerClubs;
                        // A fresh clone is taken because the old snapshot is now the live list;
                        // without it, later edits to that list would also change the saved state.
                        shotsMapFragment.originalShots = holeShots.cloneShotsToArrayList();
                        // Emitting REVIEW leaves edit mode once the shots are restored.
                        shotsMapFragment.shotMapModeSubject.onNext(ShotMapMode.REVIEW);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ScorecardShotsMapFragment shotsMapFragment = this.fragment;
                HoleShotsDTO holeShots = shotsMapFragment.holeShots;
                if (holeShots != null) {
                    ShotsMapView shotsMapView = shotsMapFragment.mShotsMapView;
                    if (shotsMapView != null) {
                        // restore the shots saved before editing
                        ArrayList shots = (ArrayList) (holeShots.shots = shotsMapFragment.originalShots);
                        List<PlayerClubDTO> playerClubs = shotsMapFragment.playerClubs;
                        shotsMapView.shots = shots;
                        shotsMapView.playerClubs = playerClubs;
                        shotsMapFragment.originalShots = holeShots.cloneShotsToArrayList();
                        shotsMapFragment.shotMapModeSubject.onNext(ShotMapMode.REVIEW);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // Modes 3 and above, and negative values, all retry the shot update.
                this.fragment.retryShotsUpdate();
                return Unit.INSTANCE;
        }
    }
}
