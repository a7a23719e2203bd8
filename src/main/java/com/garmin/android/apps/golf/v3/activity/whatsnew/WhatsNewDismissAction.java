/*
 * Handles a dismiss request for a bottom sheet by starting a coroutine in the captured scope,
 * passing it the sheet state, the dismiss callback and the visibility state. invoke returns Unit
 * at once, before that coroutine has done its work.
 */
package com.garmin.android.apps.golf.v3.activity.whatsnew;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class WhatsNewDismissAction implements Function0 {
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final Function0 onDismiss;
    public final MutableState visibleState;

    public WhatsNewDismissAction(CoroutineScope scope, SheetState sheetState, Function0 onDismiss, MutableState visibleState) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WhatsNewScreenKt$WhatsNewScreen$onDismissRequest$1$1$1 block = new WhatsNewScreenKt$WhatsNewScreen$onDismissRequest$1$1$1(sheetState, onDismiss, visibleState, null);
        // Null is passed for the context and start arguments, so the launch uses their defaults
        // and invoke does not wait for the block to finish.
        BuildersKt.c(scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
