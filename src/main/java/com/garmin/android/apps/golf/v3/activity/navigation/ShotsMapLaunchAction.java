/*
 * Acts for the current hole when invoked. It reads the round data from holeData and passes
 * viewModelScope plus a block holding the ShotMapViewModel and the current hole number to
 * BuildersKt.c. If the round is then in the Green view mode, it calls showHole for that hole on
 * the captured MapViewModel. Nothing happens while holeData holds null.
 */
package com.garmin.android.apps.golf.v3.activity.navigation;

import androidx.compose.runtime.State;

import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel;
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData;
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode;
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;
import com.garmin.camat.map.draw.MapViewModel;
import com.garmin.camat.map.golf.HoleOrientation;
import com.garmin.camat.map.interact.AnimationType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ShotsMapLaunchAction implements Function0 {
    public final State holeData;
    public final CoroutineScope viewModelScope;
    public final ActivityRoundViewModel roundViewModel;
    public final ShotMapViewModel shotMapViewModel;
    public final MapViewModel mapViewModel;
    public final HoleOrientation holeOrientation;

    public ShotsMapLaunchAction(State holeData, CoroutineScope viewModelScope, ActivityRoundViewModel roundViewModel, ShotMapViewModel shotMapViewModel, MapViewModel mapViewModel, HoleOrientation holeOrientation) {
        this.holeData = holeData;
        this.viewModelScope = viewModelScope;
        this.roundViewModel = roundViewModel;
        this.shotMapViewModel = shotMapViewModel;
        this.mapViewModel = mapViewModel;
        this.holeOrientation = holeOrientation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        State state = this.holeData;
        GolfRoundData golfRoundData = (GolfRoundData) state.getValue();
        // Returning here skips both the block and the map update.
        if (golfRoundData == null) {
            return Unit.INSTANCE;
        }
        int holeNumber = golfRoundData.getCurrentHoleNumber();
        BuildersKt.c(this.viewModelScope, null, null, new GolfActivityDetailsNavigationKt$viewShotsMapScreen$1$19$1$1$1(this.shotMapViewModel, holeNumber, null), 3);
        // The state is read again rather than reusing golfRoundData, so the view-mode check sees
        // the value current at this point. The hole number still comes from the first read.
        GolfRoundData currentRoundData = (GolfRoundData) state.getValue();
        // Re-frame the green view for the current hole.
        if ((currentRoundData != null ? currentRoundData.getCurrentViewMode() : null) == HoleViewMode.Green) {
            ActivityRoundViewModel activityRoundViewModel = this.roundViewModel;
            // The zoom comes from resolveZoomLevel applied to holeIndex(holeNumber), and
            // holeCode(holeNumber) is passed alongside it. The mode stays Green, and
            // AnimationType.DEFAULT is used with the captured orientation.
            activityRoundViewModel.showHole(this.mapViewModel, HoleViewMode.Green, this.shotMapViewModel.resolveZoomLevel(activityRoundViewModel.holeIndex(holeNumber)), activityRoundViewModel.holeCode(holeNumber), AnimationType.DEFAULT, this.holeOrientation);
        }
        return Unit.INSTANCE;
    }
}
