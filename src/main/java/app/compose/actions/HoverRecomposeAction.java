/*
 * Holds the arguments of one HoverKt.Hover call and replays that call when invoked with a
 * Composer, as a Function2 that a recompose scope can call again. invoke casts its first argument
 * to Composer and only type-checks the second as an Integer, so the caller's value is dropped. It
 * then passes the stored list, descriptor and masks on and returns Unit.
 */
package app.compose.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.patterns.chart.HoverKt;
import com.garmin.android.apps.ui.semantics.Descriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class HoverRecomposeAction implements Function2 {
    public final Descriptor descriptor;
    public final ImmutableList items;
    public final int kind;
    /**
     * Passed through unchanged as the last Hover argument, while flags goes through
     * updateChangedFlags first.
     */
    public final int otherFlags;
    public final int flags;

    public HoverRecomposeAction(ImmutableList items, Descriptor descriptor, int flags, int otherFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.descriptor = descriptor;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the same call, so kind does not change the result; any value other
        // than 0 takes the default branch.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 of the stored mask is set before the update, e.g. flags 6 is passed in as
                // 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HoverKt.Hover(this.items, this.descriptor, composer, changedFlags, this.otherFlags);
                break;
            default:
                Composer defaultComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int defaultChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HoverKt.Hover(this.items, this.descriptor, defaultComposer, defaultChangedFlags, this.otherFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
