/*
 * No-argument action that captures a coroutine scope, a sheet state and a visibility state. On
 * invoke it passes the scope and a task built from the sheet state to BuildersKt.c, then gives the
 * resulting job an ActionAdapter holding the sheet and visibility state.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class HideBottomSheetAction implements Function0 {
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final MutableState visibleState;

    public HideBottomSheetAction(CoroutineScope scope, SheetState sheetState, MutableState visibleState) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Job job = BuildersKt.c(this.scope, null, null, new ReportsPagerExamplesKt$ReportsPagerExamples$2$1$hideBottomSheet$1$1$1(this.sheetState, null), 3);
        ActionAdapter actionAdapter = new ActionAdapter(2, this.sheetState, this.visibleState);
        // The job is cast to JobSupport before h is called, so BuildersKt.c must return a
        // JobSupport here or this throws ClassCastException; whatever h returns becomes the result
        // of invoke.
        return ((JobSupport) job).h(actionAdapter);
    }
}
