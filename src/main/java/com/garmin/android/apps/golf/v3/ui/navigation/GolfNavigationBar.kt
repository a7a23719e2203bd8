package com.garmin.android.apps.golf.v3.ui.navigation

import androidx.compose.runtime.Composable

/**
 * Composing this lambda emits no UI at all.
 */
val navigationBarLambda: @Composable () -> Unit = {

}
