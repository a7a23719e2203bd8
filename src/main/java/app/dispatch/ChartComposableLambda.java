/*
 * Stores the arguments for one chart or club-image composable call and replays that call when
 * invoke() receives a Composer and an Integer changed mask. variant picks the target: 0 is a
 * scatter plot, 1 an indication bar chart, and any other value a club image. Each branch casts
 * first and second to the types its composable needs and returns Unit.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.garmin.android.apps.golf.v3.activity.solrino.IndicationBarChartData;
import com.garmin.android.apps.golf.v3.activity.solrino.IndicationBarChartKt;
import com.garmin.android.apps.golf.v3.profile.mybag.ClubImageKt;
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartData;
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChartComposableLambda implements Function2 {
    /**
     * Holds the chart data for variants 0 and 1 and an Integer for every other variant; if its
     * runtime type does not match variant, invoke() throws ClassCastException.
     */
    public final Object first;
    public final float floatValue;
    /**
     * Holds a Modifier for variants 0 and 1 and a TextStyle for every other variant.
     */
    public final Object second;
    /**
     * Changed-flag mask passed back to the composable after bit 0 is set, so a stored 4 becomes 5
     * before updateChangedFlags.
     */
    public final int flags;
    // Selects which composable invoke() calls.
    public final int variant;

    public ChartComposableLambda(Object first, float floatValue, Object second, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.floatValue = floatValue;
        this.second = second;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Object second = this.second;
        int flags = this.flags;
        Object first = this.first;
        float floatValue = this.floatValue;
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0:
                ((Integer) changedArg).getClass();
                ScatterPlotChartKt.ScatterPlotChart((ScatterPlotChartData) first, floatValue, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                IndicationBarChartKt.IndicationBarChart((Modifier) second, floatValue, (IndicationBarChartData) first, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).getClass();
                ClubImageKt.clubImage((Integer) first, floatValue, (TextStyle) second, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant at 1, so this instance can only take the indication-bar-chart branch.
     */
    public ChartComposableLambda(Modifier modifier, float floatValue, IndicationBarChartData indicationBarChartData, int flags) {
        this.variant = 1;
        this.second = modifier;
        this.floatValue = floatValue;
        this.first = indicationBarChartData;
        this.flags = flags;
    }
}
