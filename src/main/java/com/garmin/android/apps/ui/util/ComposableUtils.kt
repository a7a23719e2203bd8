/*
 * Returns the given composable when show is true, otherwise null.
 */
package com.garmin.android.apps.ui.util

import androidx.compose.runtime.Composable

@Composable
fun composableOrNull(show: Boolean, composable: @Composable () -> Unit) =
    if (show) composable else null
