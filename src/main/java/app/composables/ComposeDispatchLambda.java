/*
 * Holds the arguments for one of three composable calls and replays that call when invoked with a
 * Composer and an incoming changed value. The constructor's parameter order fixes kind: (int,
 * boolean, Modifier, int) gives kind 0 for DeviceBattery, (boolean, Modifier, int, int) gives kind
 * 1 for GolfLoadingIndicator, and (HoleStrokePar, int, boolean, int) gives kind 2 for
 * HoleStrokeParEntry. invoke() only unboxes the incoming changed value. It sends the stored flags,
 * with their lowest bit set, through updateChangedFlags instead.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.data.HoleStrokePar;
import com.garmin.android.apps.golf.v3.activity.scorecard.ScorecardChartKt;
import com.garmin.android.apps.golf.v3.ui.widget.DeviceBatteryKt;
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {

    public final boolean enabled;
    /**
     * Holds a Modifier for kinds 0 and 1 and a HoleStrokePar for kind 2. The casts in the branches
     * hold only because kind and subject are set together by the same constructor.
     */
    public final Object subject;
    public final int position;
    public final int changed;
    public final int kind;

    public ComposeDispatchLambda(int position, boolean enabled, Modifier subject, int changed) {
        this.kind = 0;
        this.position = position;
        this.enabled = enabled;
        this.subject = subject;
        this.changed = changed;
    }

    public ComposeDispatchLambda(HoleStrokePar subject, int position, boolean enabled, int changed) {
        this.kind = 2;
        this.subject = subject;
        this.position = position;
        this.enabled = enabled;
        this.changed = changed;
    }

    public ComposeDispatchLambda(boolean enabled, Modifier subject, int position, int changed) {
        this.kind = 1;
        this.enabled = enabled;
        this.subject = subject;
        this.position = position;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind other than 0 or 1 takes the HoleStrokePar branch. The constructors only ever
        // set 0, 1 or 2.
        switch (this.kind) {
            case 0:
                return invoke$0(composerArg, changedArg);
            case 1:
                return invoke$1(composerArg, changedArg);
            default:
                return invoke$2(composerArg, changedArg);
        }
    }
    private Unit invoke$0(Object $composer, Object $changed) {
        Modifier modifier = (Modifier) this.subject;
        Composer composer = (Composer) $composer;
        ((Integer) $changed).getClass();
        // For example, a stored changed of 4 becomes 5 before updateChangedFlags. The composable
        // receives flags captured at construction, not the incoming argument.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DeviceBatteryKt.DeviceBattery(this.position, this.enabled, modifier, composer, $dirty);
        return Unit.INSTANCE;
    }
    private Unit invoke$1(Object $composer, Object $changed) {
        Modifier modifier = (Modifier) this.subject;
        Composer composer = (Composer) $composer;
        ((Integer) $changed).getClass();
        // Here "position" carries the changed flags and "changed" the defaults mask.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.position | 1);
        GolfLoadingIndicatorKt.GolfLoadingIndicator(this.enabled, modifier, composer, $dirty, this.changed);
        return Unit.INSTANCE;
    }
    private Unit invoke$2(Object $composer, Object $changed) {
        HoleStrokePar scoreHoleStroke = (HoleStrokePar) this.subject;
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments follow the constructor's order for kind 2: entry, position, then enabled.
        ScorecardChartKt.HoleStrokeParEntry(scoreHoleStroke, this.position, this.enabled, composer, $dirty);
        return Unit.INSTANCE;
    }
}
