package com.garmin.android.apps.golf.v3.activity.scorecard

/**
 * Skin data of a single hole.
 */
data class SkinHoleData(
    val holeNumber: Int,
    val skinType: SkinType?
)
