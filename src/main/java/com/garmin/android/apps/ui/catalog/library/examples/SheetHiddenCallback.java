/*
 * Supplies a one-argument callback that keeps a visibility flag in step with a Material 3
 * SheetState. When invoked, it writes false to the flag if the sheet is not visible and otherwise
 * leaves the flag alone. SheetActionLambda and SheetHideLaunchLambda create it with variants 0
 * through 8. They hand each instance to the h of the Job returned by BuildersKt.c. Every call
 * returns Unit.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SheetHiddenCallback implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Queried when the callback runs, not when it is built, so the check reflects the sheet at
     * that moment.
     */
    public final SheetState sheetState;
    /**
     * Only ever set to false here; while the sheet is still visible the flag keeps its value, so
     * true stays true.
     */
    public final MutableState visibleState;

    /**
     * Stores the arguments as given; the creating handlers pass the same SheetState and
     * MutableState that they also use for the job.
     */
    public SheetHiddenCallback(SheetState sheetState, MutableState visibleState, int variant) {
        this.variant = variant;
        this.sheetState = sheetState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object unusedArg) {
        // All nine branches share one body, so variant only records which caller built the
        // instance. The argument unusedArg is never read.
        switch (this.variant) {
            // A hidden sheet clears the flag, and a repeat call while it stays hidden just writes
            // false again.
            case 0:
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 2:
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 3:
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 4:
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 5:
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 6:
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 7:
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                if (!this.sheetState.isVisible()) {
                    this.visibleState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
