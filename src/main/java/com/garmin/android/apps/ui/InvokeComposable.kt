package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] on this composer from plain code, as the split lambda classes do: a composable lambda is, at run
 * time, a function of the composer and the changed flags.
 */
@Suppress("UNCHECKED_CAST")
internal fun Composer.invokeComposable(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, 0)
}
