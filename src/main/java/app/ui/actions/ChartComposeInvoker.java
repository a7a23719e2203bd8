/*
 * Holds a list and a changed-flags value so that a chart composable can be called again with a
 * given Composer. invoke casts its first argument to Composer and passes the stored list to
 * StatisticsChart for kind 0, ScatterPlotChartLabels for kind 1 or DateRangeBarSample for any
 * other kind. Each case returns Unit.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.statistics.StatisticsChartKt;
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartKt;
import com.garmin.android.apps.ui.catalog.library.examples.DateRangeBarExamplesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/** Restarts one of several list-taking chart composables, selected by {@code kind}. */
public final class ChartComposeInvoker implements Function2 {
    public final int kind;

    public final ImmutableList items;

    public final int changedBase;

    public ChartComposeInvoker(ImmutableList items, int changedBase, int kind) {
        this.kind = kind;
        this.items = items;
        this.changedBase = changedBase;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (kind) {
            case 0:
                // The flags always come from changedBase with bit 0 set, the bit Compose reads as
                // force-recompose. For changedBase 6, updateChangedFlags receives 7.
                StatisticsChartKt.StatisticsChart(this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBase | 1));
                return Unit.INSTANCE;
            case 1:
                ScatterPlotChartKt.ScatterPlotChartLabels(this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBase | 1));
                return Unit.INSTANCE;
            default:
                DateRangeBarExamplesKt.DateRangeBarSample(this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBase | 1));
                return Unit.INSTANCE;
        }
    }
}
