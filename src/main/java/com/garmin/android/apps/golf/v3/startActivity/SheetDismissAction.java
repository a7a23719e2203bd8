/*
 * Dismiss handler for two bottom sheets: invoke passes the captured coroutine scope to
 * BuildersKt.c together with a block object that holds the captured SheetState and dismiss
 * callback. The block belongs to the premium upsell screen for kind 0 and to the resume-activity
 * sheet for any other kind, and invoke returns Unit after the call.
 */
package com.garmin.android.apps.golf.v3.startActivity;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SheetDismissAction implements Function0 {
    /**
     * 0 picks the upsell screen's block; every other value, such as 1 or -1, picks the
     * resume-activity sheet's block.
     */
    public final int kind;

    public final CoroutineScope scope;

    public final SheetState sheetState;

    public final Function0 onDismiss;

    public SheetDismissAction(CoroutineScope coroutineScope, SheetState sheetState, Function0 onDismiss, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BuildersKt.c(this.scope, null, null, new PremiumActivityUpsellScreenKt$PremiumActivityUpsellScreen$onDismissRequest$1$1$1(this.sheetState, null, this.onDismiss), 3);
                return Unit.INSTANCE;
            default:
                BuildersKt.c(this.scope, null, null, new ResumeActivityBottomSheetDialogKt$ResumeActivityBottomSheetDialog$onDismissRequest$1$1$1(this.sheetState, null, this.onDismiss), 3);
                return Unit.INSTANCE;
        }
    }
}
