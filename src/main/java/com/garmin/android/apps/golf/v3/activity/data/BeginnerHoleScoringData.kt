/*
 * Parcelable per-hole scoring for beginner play: stroke par, personal par, optional putts and
 * pace-goal result.
 */
package com.garmin.android.apps.golf.v3.activity.data

import kotlinx.parcelize.Parcelize

@Parcelize
data class BeginnerHoleScoringData(
    val strokePar: HoleStrokePar,
    val personalPar: Int,
    val putts: Int?,
    val paceGoalMet: Boolean?
) : AbstractHoleScoringData() {

    override val holeStrokePar: HoleStrokePar get() = strokePar
}
