/*
 * Returns a composable lambda whose invocation throws NullPointerException and emits no content.
 */
package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable

fun ListCardWithDataComposableContent(): @Composable () -> Unit = {
    throw NullPointerException()
}
