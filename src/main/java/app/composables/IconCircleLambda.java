/*
 * Replays one of two composables, each taking an ImageVector, a Composer and changed flags. kind 0
 * calls IconCircleImageVector and any other kind calls GenesisHeader, both with the icon captured
 * at construction. The incoming changed argument is only unboxed, and the stored flags, with their
 * lowest bit set, go through updateChangedFlags.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garmin.android.apps.golf.v3.ui.widget.IconCircleKt;
import com.garmin.android.apps.ui.patterns.GenesisScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconCircleLambda implements Function2 {

    public final ImageVector icon;
    public final int changed;
    public final int kind;

    public IconCircleLambda(ImageVector icon, int changed, int kind) {
        this.kind = kind;
        this.icon = icon;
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
        // For a stored changed of 0, this passes updateChangedFlags(1) to the composable.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        IconCircleKt.IconCircleImageVector(this.icon, (Composer) $composer, $dirty);
        return Unit.INSTANCE;
    }
    private Unit invoke$1(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GenesisScreenKt.GenesisHeader(this.icon, (Composer) $composer, $dirty);
        return Unit.INSTANCE;
    }
}
