package com.garmin.android.apps.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object GdsColors {
    @JvmField
    val palette = Palette()

    /** The fill of an icon indicator. placeholder: no file states its value; the palette's action blue. */
    val indicatorColor = palette.blue50

    /**
     * Reads LocalDataViz, so it can only be called during composition.
     */
    val dataViz: DataViz
        @Composable
        @ReadOnlyComposable
        get() = LocalDataViz.current
}
