/*
 * Immutable reports template options; defaults give three pages, no banner, the empty state and
 * the two-brick layout.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates.components

data class ReportsSettings(
    val pageCount: Int = 3,
    val showBanner: Boolean = false,
    val showEmpty: Boolean = true,
    val dataBrickLayout: DataBrickLayout = DataBrickLayout.TWO
)
