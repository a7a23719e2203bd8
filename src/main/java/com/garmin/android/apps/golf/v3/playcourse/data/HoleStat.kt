/*
 * Holds one hole's number, par and two handicap values.
 */
package com.garmin.android.apps.golf.v3.playcourse.data

data class HoleStat(
    val number: Int,
    val par: Int,
    val allocatedHandicap: Int,
    val holeHandicap: Int,
)
