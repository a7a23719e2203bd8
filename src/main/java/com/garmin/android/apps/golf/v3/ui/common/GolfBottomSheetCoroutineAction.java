/*
 * Turns a bottom-sheet action into a no-argument callback that hands a coroutine body to
 * BuildersKt.c in the captured scope. The arity code picks between two bodies from
 * GolfModalBottomSheetKt. Each body is built from the same sheet state and follow-up action.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class GolfBottomSheetCoroutineAction implements Function0 {
    public final int $arity;
    public final Function0 $action;
    public final CoroutineScope $scope;
    public final SheetState $sheetState;

    public GolfBottomSheetCoroutineAction(CoroutineScope coroutineScope, SheetState sheetState, Function0 action, int arity) {
        this.$arity = arity;
        this.$scope = coroutineScope;
        this.$sheetState = sheetState;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope = this.$scope;
        // Arity 0 uses the $6 body, and every other value uses the $8 body.
        switch (this.$arity) {
            case 0:
                GolfModalBottomSheetKt$GolfBottomSheet$6$1$1 golfModalBottomSheetKt$GolfBottomSheet$6$1$1 = new GolfModalBottomSheetKt$GolfBottomSheet$6$1$1(this.$sheetState, null, this.$action);
                // Both branches pass the same captured scope, null second and third arguments and
                // 3 as the last argument. Only the coroutine body differs.
                BuildersKt.c(coroutineScope, null, null, golfModalBottomSheetKt$GolfBottomSheet$6$1$1, 3);
                return Unit.INSTANCE;
            default:
                GolfModalBottomSheetKt$GolfBottomSheet$8$1$1 golfModalBottomSheetKt$GolfBottomSheet$8$1$1 = new GolfModalBottomSheetKt$GolfBottomSheet$8$1$1(this.$sheetState, null, this.$action);
                BuildersKt.c(coroutineScope, null, null, golfModalBottomSheetKt$GolfBottomSheet$8$1$1, 3);
                return Unit.INSTANCE;
        }
    }
}
