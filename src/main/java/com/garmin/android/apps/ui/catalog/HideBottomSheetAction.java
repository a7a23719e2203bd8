/*
 * Starts a coroutine built from the stored sheet state and attaches a ThemeChangeHandler to the
 * returned job. The handler is built from the same sheet state, the visibility state and the value
 * 0. The scope, sheet state and visibility state come from the constructor, and each invoke builds
 * a fresh block and a fresh handler.
 */
package com.garmin.android.apps.ui.catalog;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobSupport;

// Launches the sheet-hiding coroutine and registers a completion handler on its job.
public final class HideBottomSheetAction implements Function0 {
    public final CoroutineScope scope;
    public final SheetState sheetState;
    /**
     * Handed only to the ThemeChangeHandler, not to the coroutine block.
     */
    public final MutableState visibleState;

    public HideBottomSheetAction(CoroutineScope scope, SheetState sheetState, MutableState visibleState) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        SheetState sheetState;
        sheetState = this.sheetState;
        CoroutineScope coroutineScope = this.scope;
        // The block is built with the sheet state and null as its second argument, which is the
        // only state it is given.
        PreviewCatalogActivity$CatalogApp$2$hideBottomSheet$1$1$1 hideBlock = new PreviewCatalogActivity$CatalogApp$2$hideBottomSheet$1$1$1(sheetState, null);
        // The result of BuildersKt.c is cast to JobSupport, so it must be a JobSupport or this
        // throws ClassCastException. invoke returns what h returns, not Unit.
        return ((JobSupport) BuildersKt.c(coroutineScope, null, null, hideBlock, 3)).h(new ThemeChangeHandler(sheetState, this.visibleState, 0));
    }
}
