/*
 * A stored composable lambda without parameters that only calls Image().
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable

internal val CardsExamplesLambda10: @Composable () -> Unit = {
    Image()
}
