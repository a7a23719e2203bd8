/*
 * Wraps a composable so that invoking the result simply runs it unchanged.
 */
package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable

fun ListCardContentSlot(content: @Composable () -> Unit): @Composable () -> Unit = {
    content()
}
