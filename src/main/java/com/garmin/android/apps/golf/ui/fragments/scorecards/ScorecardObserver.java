/*
 * Receives lifecycle Observer updates for the scorecard screens and routes them by mode. Mode 0
 * applies a newly loaded hole-shots set to a ScorecardShotsMapFragment, mode 1 reacts to the
 * result of posting edited shots, and any other value hands a shots set to a
 * ScorecardDetailsFragment. The fragment field is cast to the type that the mode expects, so the
 * mode given at construction must match the fragment.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import androidx.lifecycle.Observer;

import com.garmin.android.apps.golf.biz.operations.GcsHoleShotUpdateTaskOperation;
import com.garmin.android.apps.golf.dto.gcs.HoleShotsDTO;
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO;
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment;
import com.garmin.android.apps.golf.ui.widget.ShotMapMode;
import com.garmin.android.apps.golf.util.Glog;

public final class ScorecardObserver implements Observer {
    public final int mode;
    public final BaseGolfFragment fragment;

    public ScorecardObserver(BaseGolfFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0: {
                ScorecardShotsMapFragment shotsMapFragment = (ScorecardShotsMapFragment) this.fragment;
                HoleShotsSetDTO holeShotsSet = (HoleShotsSetDTO) value;
                // A null set, a null hole list or a missing map view skips the whole map update,
                // but the loading indicator below is still hidden.
                if (holeShotsSet != null && holeShotsSet.getHoleShots() != null && shotsMapFragment.mShotsMapView != null) {
                    for (HoleShotsDTO holeShots : holeShotsSet.getHoleShots()) {
                        Integer holeNumber = holeShots.holeNumber;
                        // Only entries whose hole number equals the fragment's hole are applied;
                        // if several match, the last one wins because each overwrites the same
                        // fields.
                        if (holeNumber != null && holeNumber.equals(shotsMapFragment.holeNumber)) {
                            shotsMapFragment.mShotDataMiniCard.setHoleShotsData(holeShots);
                            shotsMapFragment.mShotReorderingCard.setHoleShotData(holeShots);
                            shotsMapFragment.holeShots = holeShots;
                            // The cloned list is kept as the pre-edit snapshot that the restore
                            // callbacks in ScorecardShotsMapFunction put back after a failed
                            // update.
                            shotsMapFragment.originalShots = holeShots.cloneShotsToArrayList();
                        }
                    }
                    shotsMapFragment.updateMapViews();
                    shotsMapFragment.mShotsMapView.invalidate();
                    shotsMapFragment.mShotsMapView.refreshMap(0);
                    shotsMapFragment.shotMapModeSubject.onNext(ShotMapMode.REVIEW);
                }
                shotsMapFragment.hideLoadingIndicator(0);
                return;
            }
            case 1: {
                ScorecardShotsMapFragment shotsMapFragment = (ScorecardShotsMapFragment) this.fragment;
                GcsHoleShotUpdateTaskOperation.ShotPostResult result = (GcsHoleShotUpdateTaskOperation.ShotPostResult) value;
                Glog.debug2("ScorecardShotsMapFrg", "Shot update result: " + result);
                // The indicator is hidden before the switch; the success path shows it again
                // because it starts another load.
                shotsMapFragment.hideLoadingIndicator(0);
                switch (result) {
                    case SUCCESS:
                        // A successful post reloads the hole shots for this scorecard.
                        shotsMapFragment.viewModel.loadHoleShots(shotsMapFragment.scorecardId, "IMG_1242X1920");
                        shotsMapFragment.showLoadingIndicator(0);
                        break;
                    case FAIL_SHOT_ON_GREEN:
                        // The dialog gets two callbacks: mode 0 reselects the current shot and
                        // mode 1 restores the pre-edit shots.
                        shotsMapFragment.displayShotsUpdateErrorDialog(new ScorecardShotsMapFunction(shotsMapFragment, 0),
                                new ScorecardShotsMapFunction(shotsMapFragment, 1),
                                ShotMapBaseFragment.ShotUpdateErrorMessage.SHOTS_ON_GREEN);
                        break;
                    case FAIL_OTHER_REASONS:
                        // Here mode 3 reaches the retryShotsUpdate branch and mode 2 restores the
                        // pre-edit shots.
                        shotsMapFragment.displayShotsUpdateErrorDialog(new ScorecardShotsMapFunction(shotsMapFragment, 3),
                                new ScorecardShotsMapFunction(shotsMapFragment, 2),
                                ShotMapBaseFragment.ShotUpdateErrorMessage.GENERAL_ERROR);
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                ScorecardDetailsFragment detailsFragment = (ScorecardDetailsFragment) this.fragment;
                // For any mode other than 0 or 1, the details fragment stores the set as given,
                // null included, then rebuilds its scorecard.
                detailsFragment.holeShotsSet = (HoleShotsSetDTO) value;
                detailsFragment.refreshScorecard();
                return;
            }
        }
    }
}
