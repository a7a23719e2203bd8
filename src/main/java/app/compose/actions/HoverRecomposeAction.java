package app.compose.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.chart.HoverKt;
import com.garmin.android.apps.ui.semantics.Descriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Restart callback that redraws Hover with the captured items and descriptor, so a recomposition
 * reuses the first call's values. Both kinds do the same thing.
 */
public final class HoverRecomposeAction implements Function2 {
    public final Descriptor descriptor;
    public final ImmutableList items;
    public final int kind;
    public final int otherFlags;
    public final int flags;

    public HoverRecomposeAction(ImmutableList immutableList, Descriptor descriptor, int flags, int otherFlags, int kind) {
        this.kind = kind;
        this.items = immutableList;
        this.descriptor = descriptor;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The second argument is only cast to check its type, and its value is unused. The
                // low bit is set on the captured flags before updateChangedFlags, while otherFlags
                // is passed as captured.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HoverKt.Hover(this.items, this.descriptor, composer, changedFlags, this.otherFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HoverKt.Hover(this.items, this.descriptor, composer2, changedFlags2, this.otherFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
