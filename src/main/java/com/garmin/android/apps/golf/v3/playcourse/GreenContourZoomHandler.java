/*
 * Event handler that reapplies map zoom limits on the held MapViewModel whenever an interaction
 * event arrives, using the hole view mode read from the golf round state at that moment. The
 * event's own value is not consulted, and the other limit arguments are fixed: false, the DEFAULT
 * green contour option and true.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import androidx.compose.runtime.State;

import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption;
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData;
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode;
import com.garmin.android.lib.base.event.EventHandler;
import com.garmin.camat.map.draw.MapViewModel;
import com.garmin.camat.map.interact.InteractionSource;

public final class GreenContourZoomHandler implements EventHandler<InteractionSource> {
    public final MapViewModel mapViewModel;
    public final State<GolfRoundData> golfRoundState;

    public GreenContourZoomHandler(MapViewModel mapViewModel, State<GolfRoundData> golfRoundState) {
        this.mapViewModel = mapViewModel;
        this.golfRoundState = golfRoundState;
    }

    @Override
    public final void onEvent(InteractionSource event) {
        // Read on each event rather than once at construction, so a view mode change in the round
        // state takes effect at the next event.
        HoleViewMode currentViewMode = this.golfRoundState.getValue().getCurrentViewMode();
        ZoomLimitUtilKt.applyZoomLimits(
                this.mapViewModel,
                false,
                MapSettingGreenContourOption.DEFAULT,
                currentViewMode,
                true
        );
    }
}
