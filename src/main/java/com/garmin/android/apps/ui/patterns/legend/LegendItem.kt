/*
 * Holds one legend entry's label, a symbol defaulting to LegendSymbol.Empty(), and a nullable
 * content description.
 */
package com.garmin.android.apps.ui.patterns.legend

data class LegendItem(
    val label: String,
    val legendSymbol: LegendSymbol = LegendSymbol.Empty(),
    val contentDescription: String? = null,
)
