package com.garmin.android.apps.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object GdsColors {
    @JvmField
    val palette = Palette()

    /**
     * Reads LocalDataViz, so it can only be called during composition.
     */
    val dataViz: DataViz
        @Composable
        @ReadOnlyComposable
        get() = LocalDataViz.current
}
