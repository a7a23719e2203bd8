/*
 * Reacts to events in one of two ways chosen by variant: variant 0 re-applies zoom limits to the
 * map from a Boolean state and the current round data, and any other variant posts a
 * ZoomRotationUpdater to the main thread. What source and roundState must hold depends on the
 * variant, so callers must pass matching types or the casts in onEvent throw.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;

import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData;
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;
import com.garmin.android.lib.base.event.EventHandler;
import com.garmin.camat.map.draw.MapViewModel;
import com.garmin.camat.map.interact.InteractionSource;

import kotlin.Unit;

public final class MapInteractionHandler implements EventHandler {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object source;
    public final /* synthetic */ MapViewModel mapModel;
    public final /* synthetic */ State roundState;

    public MapInteractionHandler(MapViewModel mapModel, Object source, State roundState, int variant) {
        this.variant = variant;
        this.mapModel = mapModel;
        this.source = source;
        this.roundState = roundState;
    }

    @Override
    public final void onEvent(Object event) {
        switch (this.variant) {
            case 0:
                // Variant 0 needs source to be a State holding a Boolean and roundState to hold
                // GolfRoundData; the event is cast to InteractionSource but never read.
                State state = (State) this.source;
                InteractionSource interactionSource = (InteractionSource) event;
                ZoomLimitUtilKt.applyZoomLimits(this.mapModel, ((Boolean) state.getValue()).booleanValue(), ((GolfRoundData) this.roundState.getValue()).getChosenBriviVan(), ((GolfRoundData) this.roundState.getValue()).getCurrentViewMode(), false);
                return;
            default:
                Unit unit = (Unit) event;
                // Other variants need source to be an ActivityRoundViewModel and roundState a
                // MutableFloatState; posting to the main Looper runs the update on the main thread
                // even when the event arrives on another thread.
                new Handler(Looper.getMainLooper()).post(new ZoomRotationUpdater(this.mapModel, (ActivityRoundViewModel) this.source, (MutableFloatState) this.roundState));
                return;
        }
    }
}
