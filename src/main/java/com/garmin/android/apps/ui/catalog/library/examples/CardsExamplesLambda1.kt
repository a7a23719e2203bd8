/*
 * A composable lambda with a BoxScope receiver that only calls StartCustomContent.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal val CardsExamplesLambda1: @Composable BoxScope.() -> Unit = {
    StartCustomContent()
}
