/*
 * Starts one of two coroutines in the stored scope, chosen by kind. The state field is cast to
 * MutableState or LazyListState to build the matching block. invoke always returns Unit and drops
 * whatever BuildersKt.c returns.
 */
package com.garmin.android.apps.ui.catalog;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

// Launches a catalog coroutine in the given scope; kind selects which one.
public final class LaunchCoroutineAction implements Function0 {
    public final CoroutineScope scope;
    /**
     * Must be a MutableState when kind is 0 and a LazyListState otherwise; a mismatch throws
     * ClassCastException in invoke.
     */
    public final Object state;
    public final int kind;

    public LaunchCoroutineAction(CoroutineScope scope, Object state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // kind 0 builds the CatalogApp block from the MutableState and null.
                BuildersKt.c(this.scope, null, null, new PreviewCatalogActivity$CatalogApp$2$1$1$1((MutableState) this.state, null), 3);
                return Unit.INSTANCE;
            default:
                // Any other kind builds the SecondaryScreen block from the LazyListState and null.
                BuildersKt.c(this.scope, null, null, new PreviewCatalogActivity$SecondaryScreen$2$1$2$1$1((LazyListState) this.state, null), 3);
                return Unit.INSTANCE;
        }
    }
}
