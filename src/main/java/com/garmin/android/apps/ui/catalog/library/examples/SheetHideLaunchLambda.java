/*
 * Provides no-argument handlers that show no toast. Each passes the coroutine scope and a new
 * block, built with the sheet state, to BuildersKt.c. It then gives the returned Job's h a
 * SheetHiddenCallback tied to the same sheet and visibility flag. The variant selects one of six
 * blocks, three from BottomSheetExamplesKt and three from FeatureUpdateExampleKt, each paired with
 * its own callback variant from 3 to 8. The callback clears the flag only when the sheet reports
 * it is not visible.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class SheetHideLaunchLambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Used only as the first argument to BuildersKt.c; the scope belongs to the caller.
     */
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final MutableState visibleState;

    /**
     * Stores the arguments unchecked; variants other than 0 to 4 all reach the default branch.
     */
    public SheetHideLaunchLambda(CoroutineScope scope, SheetState sheetState, MutableState visibleState, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.sheetState = sheetState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Handler and callback variants do not match one to one: 0 uses 3, 1 uses 5, 2 uses 4,
            // 3 uses 6, 4 uses 7 and the default uses 8.
            case 0:
                SheetHiddenCallback sheetHiddenCallback = new SheetHiddenCallback(this.sheetState, this.visibleState, 3);
                Job job = BuildersKt.c(this.scope, null, null, new BottomSheetExamplesKt$BottomSheetExamples$6$1$1(this.sheetState, null), 3);
                ((JobSupport) job).h(sheetHiddenCallback);
                return Unit.INSTANCE;
            case 1:
                SheetHiddenCallback sheetHiddenCallback2 = new SheetHiddenCallback(this.sheetState, this.visibleState, 5);
                Job job2 = BuildersKt.c(this.scope, null, null, new BottomSheetExamplesKt$BottomSheetExamples$9$1$1(this.sheetState, null), 3);
                ((JobSupport) job2).h(sheetHiddenCallback2);
                return Unit.INSTANCE;
            case 2:
                SheetHiddenCallback sheetHiddenCallback3 = new SheetHiddenCallback(this.sheetState, this.visibleState, 4);
                Job job3 = BuildersKt.c(this.scope, null, null, new BottomSheetExamplesKt$BottomSheetExamples$onDismiss$1$1$1(this.sheetState, null), 3);
                return ((JobSupport) job3).h(sheetHiddenCallback3);
            // Variants 3 and 4 and the default use FeatureUpdateExampleKt blocks, with the same
            // sheet state and callback pattern as the BottomSheetExamplesKt ones.
            case 3:
                SheetHiddenCallback sheetHiddenCallback4 = new SheetHiddenCallback(this.sheetState, this.visibleState, 6);
                Job job4 = BuildersKt.c(this.scope, null, null, new FeatureUpdateExampleKt$FeatureUpdateExamples$1$1$1(this.sheetState, null), 3);
                ((JobSupport) job4).h(sheetHiddenCallback4);
                return Unit.INSTANCE;
            case 4:
                SheetHiddenCallback sheetHiddenCallback5 = new SheetHiddenCallback(this.sheetState, this.visibleState, 7);
                Job job5 = BuildersKt.c(this.scope, null, null, new FeatureUpdateExampleKt$FeatureUpdateExamples$2$1$1$1(this.sheetState, null), 3);
                ((JobSupport) job5).h(sheetHiddenCallback5);
                return Unit.INSTANCE;
            // Reached for variant 5 and for any number without its own case.
            default:
                SheetHiddenCallback sheetHiddenCallback6 = new SheetHiddenCallback(this.sheetState, this.visibleState, 8);
                Job job6 = BuildersKt.c(this.scope, null, null, new FeatureUpdateExampleKt$FeatureUpdateExamples$2$2$1$1(this.sheetState, null), 3);
                ((JobSupport) job6).h(sheetHiddenCallback6);
                return Unit.INSTANCE;
        }
    }
}
