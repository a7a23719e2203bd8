/*
 * Offers two click handlers for the snackbar examples. Each passes CoroutineScopeKt.a applied to
 * MainDispatcherLoader.a to BuildersKt.c, together with a new SnackbarExamplesKt block that holds
 * the snackbar host state. Variant 0 uses the $1$1$1$1$1 block and every other variant uses the
 * $1$1$2$1$1 block. Nothing is stored from the call, and invoke returns Unit.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.material3.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class SnackbarShowLambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * The only captured state; both blocks receive this same host instance.
     */
    public final SnackbarHostState snackbarHostState;

    /**
     * Stores the host by reference with no checks; every variant other than 0 behaves alike.
     */
    public SnackbarShowLambda(SnackbarHostState snackbarHostState, int i) {
        this.variant = i;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SnackbarHostState snackbarHostState = this.snackbarHostState;
                DefaultScheduler defaultScheduler = Dispatchers.a;
                BuildersKt.c(CoroutineScopeKt.a(MainDispatcherLoader.a), null, null, new SnackbarExamplesKt$SnackbarExamples$1$1$1$1$1(snackbarHostState, null), 3);
                return Unit.INSTANCE;
            // Taken by any variant other than 0, negatives included.
            default:
                SnackbarHostState snackbarHostState2 = this.snackbarHostState;
                DefaultScheduler defaultScheduler2 = Dispatchers.a;
                BuildersKt.c(CoroutineScopeKt.a(MainDispatcherLoader.a), null, null, new SnackbarExamplesKt$SnackbarExamples$1$1$2$1$1(snackbarHostState2, null), 3);
                return Unit.INSTANCE;
        }
    }
}
