/*
 * Stores the ten arguments of one range bar chart call in typed final fields and replays that call
 * when the Compose runtime invokes it with a Composer. The restart is forced by setting bit 0 of
 * the captured flags before updateChangedFlags.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.ui.charts.RangeBarChartKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RangeBarChartLambda implements Function2 {
    /**
     * Primitive arguments are kept unboxed in their own typed fields, so invoke needs no casts
     * except for the Composer.
     */
    public final float floatArg;
    public final int intArgB;
    public final int intArgC;
    public final long longArgD;
    public final int intArgE;
    public final long longArgF;
    public final String stringArgG;
    public final String stringArgH;
    public final Modifier modifier;
    public final int changedBits;

    public RangeBarChartLambda(float floatArg, int intArgB, int intArgC, long longArgD, int intArgE,
                               long longArgF, String stringArgG, String stringArgH, Modifier modifier,
                               int changedBits) {
        this.floatArg = floatArg;
        this.intArgB = intArgB;
        this.intArgC = intArgC;
        this.longArgD = longArgD;
        this.intArgE = intArgE;
        this.longArgF = longArgF;
        this.stringArgG = stringArgG;
        this.stringArgH = stringArgH;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer)composerObj;
        ((Number)changed).intValue();
        // Setting bit 0 forces the call. For example, captured flags of 4 become 5. The runtime's
        // changed value, unboxed just above, is ignored.
        int flags = this.changedBits | 1;
        RangeBarChartKt.RangeBarChart(
                this.floatArg, this.intArgB, this.intArgC, this.longArgD,
                this.intArgE, this.longArgF, this.stringArgG, this.stringArgH,
                this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
