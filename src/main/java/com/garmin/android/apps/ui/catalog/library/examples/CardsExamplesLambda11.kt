/*
 * A stored composable lambda without parameters that only calls PrimarySecondaryButtons.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable

internal val CardsExamplesLambda11: @Composable () -> Unit = {
    PrimarySecondaryButtons()
}
