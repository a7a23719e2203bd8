package com.garmin.android.apps.golf.v3.activity.scorecard

/**
 * Indicates the type of hole we have.
 */
sealed class SkinType {
    data object ONLY: SkinType() {
        const val value = 1
    }

    data object START: SkinType()

    data object IN: SkinType()

    /**
     * END is the only variant that carries per-hole data, its score.
     */
    data class END(
        val score: Int
    ): SkinType()
}
