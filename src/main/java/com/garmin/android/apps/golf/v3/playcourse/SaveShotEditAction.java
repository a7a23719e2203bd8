/*
 * Callback that hands the shot map screen's saveEditToBase block to BuildersKt.c on the stored
 * coroutine scope. The block receives the shot map and round view models, the map view model,
 * index, hole orientation, two strings, the selected-shot state and three mutable states; all work
 * on them happens in that block, and invoke returns Unit once BuildersKt.c returns.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel;
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;
import com.garmin.camat.map.draw.MapViewModel;
import com.garmin.camat.map.golf.HoleOrientation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SaveShotEditAction implements Function0 {
    public final CoroutineScope coroutineScope;
    public final ShotMapViewModel shotMapViewModel;
    public final int index;
    public final ActivityRoundViewModel roundViewModel;
    public final MapViewModel mapViewModel;
    public final HoleOrientation orientation;
    public final String firstText;
    public final String secondText;
    /**
     * Passed on as the State object rather than its current value, so the block can read the
     * selected shot when it runs instead of when this action was built.
     */
    public final State selectedShot;
    /**
     * The three mutable states reach the block in this order; their meaning is set by the block,
     * so the constructor order and the block's argument order must stay aligned.
     */
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public SaveShotEditAction(CoroutineScope coroutineScope, ShotMapViewModel shotMapViewModel, int index, ActivityRoundViewModel roundViewModel, MapViewModel mapViewModel, HoleOrientation orientation, String firstText, String secondText, State selectedShot, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.coroutineScope = coroutineScope;
        this.shotMapViewModel = shotMapViewModel;
        this.index = index;
        this.roundViewModel = roundViewModel;
        this.mapViewModel = mapViewModel;
        this.orientation = orientation;
        this.firstText = firstText;
        this.secondText = secondText;
        this.selectedShot = selectedShot;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope = this.coroutineScope;
        ShotMapViewModel vm = this.shotMapViewModel;
        int index = this.index;
        ActivityRoundViewModel viewModel = this.roundViewModel;
        MapViewModel mapViewModel = this.mapViewModel;
        HoleOrientation orientation = this.orientation;
        String firstText = this.firstText;
        String secondText = this.secondText;
        State selectedShot = this.selectedShot;
        MutableState state = this.firstState;
        MutableState state2 = this.secondState;
        MutableState state3 = this.thirdState;

        // Arguments go to the block in constructor order, ending with null; swapping two of the
        // same type, such as the two strings or two of the mutable states, would still compile but
        // hand the block the wrong values.
        BuildersKt.c(coroutineScope, null, null, new ActivityShotMapScreenKt$ActivityShotMapScreen$saveEditToBase$1$1$1(vm, index, viewModel, mapViewModel, orientation, firstText, secondText, selectedShot, state, state2, state3, null), 3);
        return Unit.INSTANCE;
    }
}
