package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.RateShotBottomSheetData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback taking (Composer, Integer). Kind 0 reruns RateShotBottomSheet and kind 1
 * reruns RateShotBottomSheetContent, both with the captured data, callbacks and change flags.
 */
public final class RateShotBottomSheetContent implements Function2 {
    public final int kind;
    public final RateShotBottomSheetData $data;
    public final Function0 $onDismiss;
    public final Function1 $onRate;
    public final int $$changed;

    public RateShotBottomSheetContent(RateShotBottomSheetData rateShotBottomSheetData, Function0 function0, Function1 function1, int i) {
        this.kind = 0;
        this.$data = rateShotBottomSheetData;
        this.$onDismiss = function0;
        this.$onRate = function1;
        this.$$changed = i;
    }

    /**
     * Only the parameter order selects kind 1; both constructors store the same four values.
     */
    public RateShotBottomSheetContent(Function0 function0, Function1 function1, RateShotBottomSheetData rateShotBottomSheetData, int i) {
        this.kind = 1;
        this.$onDismiss = function0;
        this.$onRate = function1;
        this.$data = rateShotBottomSheetData;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The low bit is set on the captured flags before updateChangedFlags. The Integer
                // argument is unboxed, so null throws, but its value is otherwise ignored.
                RateShotBottomSheetKt.RateShotBottomSheet(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$data, this.$onDismiss, this.$onRate);
                return Unit.INSTANCE;
            default:
                RateShotBottomSheetKt.RateShotBottomSheetContent(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$data, this.$onDismiss, this.$onRate);
                return Unit.INSTANCE;
        }
    }
}
