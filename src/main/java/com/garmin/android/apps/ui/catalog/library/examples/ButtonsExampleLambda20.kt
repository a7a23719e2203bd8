/*
 * Draws Button.UtilityProgressIndicator with default arguments; ButtonsExampleLambda21 uses it as
 * leading content.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.Button

@Composable
internal fun ButtonsExampleLambda20() {
    Button.UtilityProgressIndicator()
}
