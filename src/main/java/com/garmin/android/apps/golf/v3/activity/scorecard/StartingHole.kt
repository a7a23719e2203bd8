package com.garmin.android.apps.golf.v3.activity.scorecard

/**
 * Value class: on the JVM it is usually stored as a plain Int. isFrontNine treats 1–9 as front, 10
 * and up as back, and 0 or negatives as front.
 */
@JvmInline
value class StartingHole(
    val value: Int
) {
    /**
     * Whether the starting hole indicates a front 9 hole.
     */
    fun isFrontNine() = value <= 9
}
