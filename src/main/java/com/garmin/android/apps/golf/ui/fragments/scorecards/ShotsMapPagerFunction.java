/*
 * Kotlin no-argument callbacks that act on the shots-map child of a ShotsMapPagerFragment: mode 0
 * cancels editing, and any other mode switches the map into edit mode by emitting EDIT.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import com.garmin.android.apps.golf.ui.widget.ShotMapMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShotsMapPagerFunction implements Function0 {
    public final int mode;
    public final ShotsMapPagerFragment fragment;

    public ShotsMapPagerFunction(ShotsMapPagerFragment shotsMapPagerFragment, int i) {
        this.mode = i;
        this.fragment = shotsMapPagerFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ScorecardShotsMapFragment shotsMapFragment = this.fragment.getShotsMapFragment();
                // When the pager has no shots-map fragment, the call does nothing and still
                // returns Unit.
                if (shotsMapFragment != null) {
                    shotsMapFragment.cancelEditing();
                }
                return Unit.INSTANCE;
            }
            default: {
                ScorecardShotsMapFragment shotsMapFragment = this.fragment.getShotsMapFragment();
                if (shotsMapFragment != null) {
                    ShotMapMode shotMapMode = ShotMapMode.EDIT;
                    // The mode change is pushed through the fragment's subject, so its subscribers
                    // react to it; this class touches no views directly.
                    shotsMapFragment.shotMapModeSubject.onNext(shotMapMode);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
