/*
 * Replays either the header or the content of the legend bar, using the modifier, two booleans,
 * toggle callback and changed flags captured at construction. kind 0 calls LegendBarHeader, and
 * any other kind calls LegendBarContent with identical arguments, so the branches differ only in
 * their target.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.ui.widget.ExpandableLegendBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LegendBarLambda implements Function2 {

    public final Modifier modifier;
    public final boolean expanded;
    public final boolean selected;
    public final Function1 onToggle;
    public final int changed;
    public final int kind;

    /**
     * kind comes last and is chosen by the caller. Both booleans and onToggle keep this order when
     * passed to either target.
     */
    public LegendBarLambda(Modifier modifier, boolean expanded, boolean selected, Function1 onToggle, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.expanded = expanded;
        this.selected = selected;
        this.onToggle = onToggle;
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
        ((Integer) $changed).getClass();
        // The stored changed with its lowest bit set goes through updateChangedFlags. The incoming
        // changed value is only unboxed.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ExpandableLegendBarKt.LegendBarHeader(this.modifier, this.expanded, this.selected, this.onToggle, (Composer) $composer, $dirty);
        return Unit.INSTANCE;
    }
    private Unit invoke$1(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ExpandableLegendBarKt.LegendBarContent(this.modifier, this.expanded, this.selected, this.onToggle, (Composer) $composer, $dirty);
        return Unit.INSTANCE;
    }
}
