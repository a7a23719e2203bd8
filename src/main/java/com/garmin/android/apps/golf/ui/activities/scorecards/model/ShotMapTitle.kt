/*
 * Holds a shot map's title and subtitle together as one immutable value.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.model

data class ShotMapTitle(
    val title: String,
    val subTitle: String
)
