/*
 * Replays one of two composable calls from a stored argument and mask. Kind 0 treats data as
 * HoverData and calls HoverKt.HoverDataBrick, and any other kind treats it as a
 * ReportsPagerExampleViewModel and calls ReportsPagerExamples. The composer comes from the first
 * invoke argument, and the second argument is unboxed only as a type check, so its value is
 * dropped. The stored flags, with bit 0 set, go through updateChangedFlags, and the call returns
 * Unit.
 */
package app.compose.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.catalog.library.examples.templates.ReportsPagerExampleViewModel;
import com.garmin.android.apps.ui.catalog.library.examples.templates.ReportsPagerExamplesKt;
import com.garmin.android.apps.ui.patterns.chart.HoverData;
import com.garmin.android.apps.ui.patterns.chart.HoverKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerRecomposeAction implements Function2 {
    /**
     * Must match kind: a value of the other type makes the cast in invoke throw
     * ClassCastException.
     */
    public final Object data;
    public final int flags;
    public final int kind;

    public PagerRecomposeAction(Object data, int flags, int kind) {
        this.kind = kind;
        this.data = data;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                HoverData hoverData =
                        (HoverData)
                                this.data;
                Composer composer =
                        (Composer) composerArg;
                ((Integer)
                        changedArg).intValue();
                // Example: stored flags 0 reach updateChangedFlags as 1.
                HoverKt.HoverDataBrick(hoverData, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                ReportsPagerExampleViewModel reportsPagerExampleViewModel =
                        (ReportsPagerExampleViewModel)
                                this.data;
                Composer examplesComposer =
                        (Composer) composerArg;
                ((Integer)
                        changedArg).intValue();
                ReportsPagerExamplesKt.ReportsPagerExamples(reportsPagerExampleViewModel, examplesComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
