/*
 * Holds composable lambdas for the session summary edit list. Eight of them have empty bodies and
 * draw nothing. The ninth renders the edit list with the default headers and two no-op callbacks.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.Composable

/**
 * An empty body emits no UI, so callers get a valid composable that renders nothing.
 */
internal val SolriNoSessionSummaryEditListLambda1: @Composable () -> Unit = {}

internal val SolriNoSessionSummaryEditListLambda2: @Composable () -> Unit = {}

internal val SolriNoSessionSummaryEditListLambda3: @Composable () -> Unit = {}

internal val SolriNoSessionSummaryEditListLambda4: @Composable () -> Unit = {}

internal val SolriNoSessionSummaryEditListLambda5: @Composable () -> Unit = {}

internal val SolriNoSessionSummaryEditListLambda6: @Composable () -> Unit = {}

internal val SolriNoSessionSummaryEditListLambda7: @Composable () -> Unit = {}

internal val SolriNoSessionSummaryEditListLambda8: @Composable () -> Unit = {}

// Edit list with the default headers and no-op callbacks
internal val SolriNoSessionSummaryEditListLambda9: @Composable () -> Unit = {
    SolriNoSessionSummaryEditList(TableType.defaultHeaders, {}, {})
}
