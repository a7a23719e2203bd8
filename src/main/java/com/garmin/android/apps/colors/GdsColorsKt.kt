/*
 * Builds the light and dark DataViz palettes from a fresh Palette and exposes the light one as the
 * default composition value that GdsColors.dataViz reads.
 */
@file:JvmName("GdsColorsKt")

package com.garmin.android.apps.colors

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * This is a static local, so code that reads it without a provider gets a palette built by
 * lightDataViz.
 */
val LocalDataViz = staticCompositionLocalOf { lightDataViz() }

/**
 * Passing all 19 arguments selects the 19-argument constructor, so color19 takes dataViz19 rather
 * than Magenta.
 */
fun lightDataViz(): DataViz {
    with(Palette()) {
        return DataViz(
            color1 = dataVizLight1,
            color2 = dataVizLight2,
            color3 = dataViz3,
            color4 = dataVizLight4,
            color5 = dataVizLight5,
            color6 = dataVizLight6,
            color7 = dataVizLight7,
            color8 = dataViz8,
            color9 = dataVizLight9,
            color10 = dataVizLight10,
            color11 = dataViz11,
            color12 = dataVizLight12,
            color13 = dataViz13,
            color14 = dataVizLight14,
            color15 = dataViz15,
            color16 = dataVizLight16,
            color17 = dataVizLight17,
            color18 = dataViz18,
            color19 = dataViz19,
        )
    }
}

/**
 * Slots 3, 8, 11, 13, 15, 18 and 19 use the same Palette values as the light palette, and the rest
 * use the dark variants.
 */
fun darkDataViz(): DataViz {
    with(Palette()) {
        return DataViz(
            color1 = dataVizDark1,
            color2 = dataVizDark2,
            color3 = dataViz3,
            color4 = dataVizDark4,
            color5 = dataVizDark5,
            color6 = dataVizDark6,
            color7 = dataVizDark7,
            color8 = dataViz8,
            color9 = dataVizDark9,
            color10 = dataVizDark10,
            color11 = dataViz11,
            color12 = dataVizDark12,
            color13 = dataViz13,
            color14 = dataVizDark14,
            color15 = dataViz15,
            color16 = dataVizDark16,
            color17 = dataVizDark17,
            color18 = dataViz18,
            color19 = dataViz19
        )
    }
}
