package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable

/**
 * Composable lambda used by the chip examples.
 */
object ChipExample1 {

    /**
     * Held in an object so all chip examples share one lambda instance.
     */
    val chipExamplesLambda1: @Composable () -> Unit = {
        customChipIcon()
    }
}
