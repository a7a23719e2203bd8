/*
 * A task that redraws the ScorecardShotsMapFragment's map view using the fragment's current
 * mapRefreshState; both mode branches run the same refresh.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import com.garmin.android.apps.golf.ui.widget.ShotsMapView;

public final class ShotsMapRefreshRunnable implements Runnable {
    public final int mode;
    public final ScorecardShotsMapFragment fragment;

    public ShotsMapRefreshRunnable(ScorecardShotsMapFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ScorecardShotsMapFragment shotsMapFragment = this.fragment;
                ShotsMapView shotsMapView = shotsMapFragment.mShotsMapView;
                if (shotsMapView != null) {
                    // mapRefreshState is read when the task runs, not when it was created, so a
                    // delayed post uses the latest state.
                    shotsMapView.refreshMap(shotsMapFragment.mapRefreshState);
                }
                return;
            }
            default: {
                ScorecardShotsMapFragment shotsMapFragment = this.fragment;
                ShotsMapView shotsMapView = shotsMapFragment.mShotsMapView;
                // With no map view the refresh is skipped silently.
                if (shotsMapView != null) {
                    shotsMapView.refreshMap(shotsMapFragment.mapRefreshState);
                }
                return;
            }
        }
    }
}
