/*
 * Replays one of two composables, each taking a single Function1 plus a Composer and changed
 * flags, using the callback and flags captured at construction. kind 0 calls
 * LegendBarExpandButton, and any other kind calls FeedbackScreenWithViewModel with the same
 * callback.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackScreenKt;
import com.garmin.android.apps.golf.v3.ui.widget.ExpandableLegendBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExpandableLegendLambda implements Function2 {

    public final Function1 onAction;
    public final int changed;
    public final int kind;

    /**
     * The parameter order is changed, then kind, then onAction. Swapping the two ints would select
     * the other composable and send the kind value as flags.
     */
    public ExpandableLegendLambda(int changed, int kind, Function1 onAction) {
        this.kind = kind;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                return invoke$0(p0, p1);
            default:
                return invoke$1(p0, p1);
        }
    }
    private Unit invoke$0(Object $composer, Object $changed) {
        ((Integer) $changed).intValue();
        // The incoming changed value is discarded. The stored flags with the lowest bit set go to
        // updateChangedFlags instead.
        int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ExpandableLegendBarKt.LegendBarExpandButton(this.onAction, (Composer) $composer, $dirty2);
        return Unit.INSTANCE;
    }
    private Unit invoke$1(Object $composer, Object $changed) {
        ((Integer) $changed).intValue();
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FeedbackScreenKt.FeedbackScreenWithViewModel(this.onAction, (Composer) $composer, $dirty);
        return Unit.INSTANCE;
    }
}
