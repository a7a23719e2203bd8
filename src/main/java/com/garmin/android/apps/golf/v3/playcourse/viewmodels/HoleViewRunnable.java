/*
 * Moves the map view to one hole or to its green when run, using the zoom, animation and
 * orientation given to the constructor. It first applies the round view model's
 * visibleAreaWithInset to the map's view control. It then picks setViewToHole or setViewToGreen
 * from the ordinal of the HoleViewMode. Every argument is fixed at construction except
 * visibleAreaWithInset, which is read from the view model only when run executes.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels;

import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode;
import com.garmin.camat.map.draw.MapViewModel;
import com.garmin.camat.map.golf.HoleOrientation;
import com.garmin.camat.map.interact.AnimationType;

import kotlin.NoWhenBranchMatchedException;

public final class HoleViewRunnable implements Runnable {
    public final MapViewModel mapViewModel;
    public final byte zoomLevel;
    public final AnimationType animationType;
    public final HoleOrientation orientation;
    public final int holeNumber;
    public final ActivityRoundViewModel roundViewModel;
    public final HoleViewMode viewMode;

    public HoleViewRunnable(MapViewModel mapViewModel, ActivityRoundViewModel activityRoundViewModel, HoleViewMode holeViewMode, int i, byte b, AnimationType animationType, HoleOrientation holeOrientation) {
        this.mapViewModel = mapViewModel;
        this.roundViewModel = activityRoundViewModel;
        this.viewMode = holeViewMode;
        this.holeNumber = i;
        this.zoomLevel = b;
        this.animationType = animationType;
        this.orientation = holeOrientation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.mapViewModel.getMap().getViewControl().setVisibleArea(this.roundViewModel.visibleAreaWithInset);
        // Ordinal 0 frames the whole hole and ordinal 1 the green. Any other ordinal throws
        // NoWhenBranchMatchedException, and by then the visible area has already been changed.
        int ordinal = this.viewMode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                this.mapViewModel.getMap().getViewControl().setViewToGreen(this.holeNumber, this.zoomLevel, this.animationType, this.orientation);
                return;
            }
            throw new NoWhenBranchMatchedException();
        }
        this.mapViewModel.getMap().getViewControl().setViewToHole(this.holeNumber, this.zoomLevel, this.animationType, this.orientation);
    }
}
