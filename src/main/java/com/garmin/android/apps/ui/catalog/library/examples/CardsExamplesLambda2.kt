/*
 * A stored composable lambda without parameters that only calls PrimaryOnlyButton.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable

internal val CardsExamplesLambda2: @Composable () -> Unit = {
    PrimaryOnlyButton()
}
