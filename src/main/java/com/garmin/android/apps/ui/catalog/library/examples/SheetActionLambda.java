/*
 * Provides click handlers for a bottom sheet's action. Each handler shows an "Action clicked"
 * toast when enabled. It then passes the coroutine scope and a new BottomSheetExamplesKt block,
 * built with the sheet state, to BuildersKt.c. A SheetHiddenCallback for the same sheet and
 * visibility state is handed to the returned Job's h, and that callback writes false to visibility
 * only when the sheet state reports it is not visible. The variant picks one of three blocks and
 * the matching callback variant 0, 1 or 2.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class SheetActionLambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Context context;
    public final CoroutineScope scope;
    /**
     * Read on every invoke, so changing it between clicks decides whether the toast appears; it
     * must hold a non-null Boolean for the cast and unboxing to succeed.
     */
    public final MutableState toastEnabledState;
    public final SheetState sheetState;
    public final MutableState visibleState;

    public SheetActionLambda(Context context, CoroutineScope scope, MutableState toastEnabledState, SheetState sheetState, MutableState visibleState, int variant) {
        this.variant = variant;
        this.context = context;
        this.scope = scope;
        this.toastEnabledState = toastEnabledState;
        this.sheetState = sheetState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Only the toast depends on the flag; the job and callback are created on every
                // call either way.
                if (((Boolean) this.toastEnabledState.getValue()).booleanValue()) {
                    Toast.makeText(this.context, "Action clicked", 0).show();
                }
                // The cast to JobSupport only succeeds when the Job returned by BuildersKt.c is a
                // JobSupport, and throws ClassCastException otherwise.
                SheetHiddenCallback sheetHiddenCallback = new SheetHiddenCallback(this.sheetState, this.visibleState, 0);
                Job job = BuildersKt.c(this.scope, null, null, new BottomSheetExamplesKt$BottomSheetExamples$8$1$1(this.sheetState, null), 3);
                ((JobSupport) job).h(sheetHiddenCallback);
                return Unit.INSTANCE;
            case 1:
                if (((Boolean) this.toastEnabledState.getValue()).booleanValue()) {
                    Toast.makeText(this.context, "Action clicked", 0).show();
                }
                SheetHiddenCallback sheetHiddenCallback2 = new SheetHiddenCallback(this.sheetState, this.visibleState, 1);
                Job job2 = BuildersKt.c(this.scope, null, null, new BottomSheetExamplesKt$BottomSheetExamples$1$1$1(this.sheetState, null), 3);
                ((JobSupport) job2).h(sheetHiddenCallback2);
                return Unit.INSTANCE;
            // Any variant other than 0 and 1 lands here, pairing the $5 block with callback
            // variant 2.
            default:
                if (((Boolean) this.toastEnabledState.getValue()).booleanValue()) {
                    Toast.makeText(this.context, "Action clicked", 0).show();
                }
                SheetHiddenCallback sheetHiddenCallback3 = new SheetHiddenCallback(this.sheetState, this.visibleState, 2);
                Job job3 = BuildersKt.c(this.scope, null, null, new BottomSheetExamplesKt$BottomSheetExamples$5$1$1(this.sheetState, null), 3);
                ((JobSupport) job3).h(sheetHiddenCallback3);
                return Unit.INSTANCE;
        }
    }
}
