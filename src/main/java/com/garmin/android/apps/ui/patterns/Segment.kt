/*
 * Holds a segment's selected and deselected labels and optional descriptions; the deselected label
 * defaults to the selected one.
 */
package com.garmin.android.apps.ui.patterns

data class Segment(
    val selectedName: String,
    val deselectedName: String = selectedName,
    val selectedContentDescription: String? = null,
    val deselectedContentDescription: String? = null
)
