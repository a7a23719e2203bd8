/*
 * Moves to the previous hole (variant 0) or the next hole (any other variant) through
 * ActivityRoundViewModel.switchHole. It passes the captured MapViewModel, forced view mode and
 * forced orientation. Both branches request AnimationType.NONE and pass null as the last argument.
 */
package com.garmin.android.apps.golf.v3.activity.navigation;

import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode;
import com.garmin.android.apps.golf.v3.playcourse.interfaces.HoleSwitchingOptions;
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;
import com.garmin.camat.map.draw.MapViewModel;
import com.garmin.camat.map.golf.HoleOrientation;
import com.garmin.camat.map.interact.AnimationType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HoleSwitchAction implements Function0 {
    public final int variant;
    public final ActivityRoundViewModel viewModel;
    public final MapViewModel mapViewModel;
    public final HoleViewMode forcedViewMode;
    public final HoleOrientation forcedOrientation;

    public HoleSwitchAction(ActivityRoundViewModel viewModel, MapViewModel mapViewModel, HoleViewMode forcedViewMode, HoleOrientation forcedOrientation, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.mapViewModel = mapViewModel;
        this.forcedViewMode = forcedViewMode;
        this.forcedOrientation = forcedOrientation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.switchHole(HoleSwitchingOptions.Previous.INSTANCE, this.mapViewModel, this.forcedViewMode, AnimationType.NONE, this.forcedOrientation, null);
                return Unit.INSTANCE;
            default:
                // Every variant other than 0, not just 1, moves forward.
                this.viewModel.switchHole(HoleSwitchingOptions.Next.INSTANCE, this.mapViewModel, this.forcedViewMode, AnimationType.NONE, this.forcedOrientation, null);
                return Unit.INSTANCE;
        }
    }
}
