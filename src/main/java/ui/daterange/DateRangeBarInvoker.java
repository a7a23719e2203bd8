/*
 * Stores the arguments of a DateRangeBar call so that Compose can run that call again. invoke
 * takes a Composer, re-runs DateRangeBar with the stored items, modifier, range index, spacing and
 * selection callback, then returns Unit. The second invoke argument is ignored.
 */
package ui.daterange;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.ui.patterns.range.DateRangeBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class DateRangeBarInvoker implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final ImmutableList $items;
    public final Function1 $onSelected;
    public final Modifier $modifier;
    public final int $rangeIndex;
    public final float $spacing;

    public DateRangeBarInvoker(ImmutableList items, Modifier modifier, int rangeIndex, float spacing, Function1 onSelected, int changed, int changed1) {
        this.$items = items;
        this.$modifier = modifier;
        this.$rangeIndex = rangeIndex;
        this.$spacing = spacing;
        this.$onSelected = onSelected;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        ImmutableList immutableList = this.$items;
        // composerArg must be a Composer, or the cast throws ClassCastException.
        composer = (Composer) composerArg;
        // The stored $changed is ORed with 1 before RecomposeScopeImplKt.updateChangedFlags
        // adjusts it, while $changed1 is passed through as stored.
        DateRangeBarKt.DateRangeBar(immutableList, this.$modifier, this.$rangeIndex, this.$spacing, this.$onSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
