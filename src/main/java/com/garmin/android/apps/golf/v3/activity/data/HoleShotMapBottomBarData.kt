/*
 * Values for a shot map bottom bar. The defaults describe hole 1, par 4, no strokes.
 */
package com.garmin.android.apps.golf.v3.activity.data

data class HoleShotMapBottomBarData(
    val number: Int = 1,
    val par: Int = 4,
    val stroke: Int = 0,
    val allottedHandicap: Int = 0,
    val handicapIndex: Int = 1,
)
