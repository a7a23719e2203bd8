/*
 * Captures the arguments for either ExpandableLegendBar or SwipeToDismissBoxKt.e and replays that
 * call with a Composer and a changed value. The constructor whose first parameter is a Modifier
 * sets kind 0. The one whose first parameter is a SwipeToDismissBoxState sets kind 1. The state
 * field holds a Function4 for kind 0 and a SwipeToDismissBoxState for kind 1, and each branch
 * casts it back to match.
 */
package app.composables;

import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.ui.widget.ExpandableLegendBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LegendBarSwipeLambda implements Function2 {

    public final Object state;
    public final Function3 contentBuilder;
    public final Modifier modifier;
    public final boolean enabledStart;
    public final boolean enabledEnd;
    public final boolean enabledTop;
    public final Function1 onDismiss;
    public final Function3 backgroundBuilder;
    public final int changed;
    public final int changed2;
    public final int kind;

    /**
     * The trailing Function4 argument is kept in state rather than in a field of its own. It is
     * passed to ExpandableLegendBar last, just before the Composer.
     */
    public LegendBarSwipeLambda(Modifier modifier, boolean enabledStart, boolean enabledEnd, Function1 onDismiss, boolean enabledTop, Function3 contentBuilder, Function3 backgroundBuilder, Function4 state, int changed, int changed2) {
        this.kind = 0;
        this.modifier = modifier;
        this.enabledStart = enabledStart;
        this.enabledEnd = enabledEnd;
        this.onDismiss = onDismiss;
        this.enabledTop = enabledTop;
        this.contentBuilder = contentBuilder;
        this.backgroundBuilder = backgroundBuilder;
        this.state = state;
        this.changed = changed;
        this.changed2 = changed2;
    }

    public LegendBarSwipeLambda(SwipeToDismissBoxState state, Function3 contentBuilder, Modifier modifier, boolean enabledStart, boolean enabledEnd, boolean enabledTop, Function1 onDismiss, Function3 backgroundBuilder, int changed, int changed2) {
        this.kind = 1;
        this.state = state;
        this.contentBuilder = contentBuilder;
        this.modifier = modifier;
        this.enabledStart = enabledStart;
        this.enabledEnd = enabledEnd;
        this.enabledTop = enabledTop;
        this.onDismiss = onDismiss;
        this.backgroundBuilder = backgroundBuilder;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Any kind other than 0 takes the SwipeToDismissBoxState branch.
        switch (this.kind) {
            case 0:
                return invoke$0(p0, p1);
            default:
                return invoke$1(p0, p1);
        }
    }
    private Unit invoke$0(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        // Only this branch rewrites flags: the stored changed with its lowest bit set goes through
        // updateChangedFlags, and changed2 is passed as given.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ExpandableLegendBarKt.ExpandableLegendBar(this.modifier, this.enabledStart, this.enabledEnd, this.onDismiss, this.enabledTop, this.contentBuilder, this.backgroundBuilder, (Function4) this.state, (Composer) $composer, $dirty, this.changed2);
        return Unit.INSTANCE;
    }
    private Object invoke$1(Object $composer, Object $changed) {
        // Kind 1 passes the stored changed and changed2 unaltered and adds the incoming changed
        // value after the Composer. It returns that call's result instead of Unit.
        int $dirty = ((Integer) $changed).intValue();
        return SwipeToDismissBoxKt.e((SwipeToDismissBoxState) this.state, this.contentBuilder, this.modifier, this.enabledStart, this.enabledEnd, this.enabledTop, this.onDismiss, this.backgroundBuilder, this.changed, this.changed2, (Composer) $composer, $dirty);
    }
}
