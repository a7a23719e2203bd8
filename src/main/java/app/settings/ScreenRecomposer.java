/*
 * Calls one of four unit-of-measure setting rows for a stored view model with whatever Composer it
 * is given, acting as a function of a Composer and an Integer. The constructor stores the view
 * model, the caller's changed mask and a variant, and invoke uses the variant to pick the row. No
 * field changes after construction, so one instance can be invoked any number of times with the
 * same result.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.settings.systemofmeasurement.SystemOfMeasurementScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.systemofmeasurement.SystemOfMeasurementViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposer implements Function2 {
    // Selects which unit row is recomposed.
    public final int variant;
    public final SystemOfMeasurementViewModel viewModel;
    /**
     * Changed mask of the original call; it is never altered here, only copied with its lowest bit
     * set on each invoke.
     */
    public final int changed;

    public ScreenRecomposer(SystemOfMeasurementViewModel viewModel, int changedFlags, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // In every branch the Integer argument is unboxed and dropped; the cast only makes a
        // non-Integer argument fail with ClassCastException.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // OR-ing 1 sets the lowest bit, which Compose reads as a force flag so the row
                // runs instead of skipping; the row receives the value updateChangedFlags returns.
                SystemOfMeasurementScreenKt.GolfElevationUnitRow(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer distanceComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SystemOfMeasurementScreenKt.GolfDistanceUnitRow(this.viewModel, distanceComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer measureComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SystemOfMeasurementScreenKt.MeasureUnitRow(this.viewModel, measureComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2 lands here, so 3, 7 or -1 all show the speed row.
            default:
                Composer speedComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SystemOfMeasurementScreenKt.GolfSpeedUnitRow(this.viewModel, speedComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
