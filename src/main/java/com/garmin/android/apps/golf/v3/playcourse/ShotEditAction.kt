/*
 * Applies a user edit to a shot held by ShotMapViewModel, with actionType choosing the kind.
 * Action 0 sets the lie type on the shot's start location and marks both as client-sourced; any
 * other value sets the shot's end result. Both paths look the shot up by id, log an error and
 * change nothing if it is missing, and finish by calling updateShotProperties for the shot's hole.
 * Unit is returned as Any to fit the Function2 signature.
 */
package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult
import com.garmin.android.apps.golf.ui.fragments.scorecards.LieType
import com.garmin.android.apps.golf.util.error

class ShotEditAction(val viewModel: ShotMapViewModel, val actionType: Int) : Function2<Long, Any?, Any> {
    override operator fun invoke(shotId: Long, data: Any?): Any {
        when (actionType) {
            0 -> {
                // For action 0 the data must be a LieType, or the cast throws.
                val lieType = data as LieType
                val existingShot = viewModel.findShotById(shotId)
                if (existingShot != null) {
                    val prevShot = existingShot.startLoc
                    val nextShot = existingShot.endLoc
                    // The lie is stored on startLoc, the location this shot is played from; a null
                    // startLoc leaves no lie to set.
                    prevShot?.let {
                        it.lie = lieType.key
                    }
                    prevShot?.lieSource = "CLIENT"
                    existingShot.shotSource = "CLIENT"
                    val holeShots = viewModel.getHoleShots(existingShot.holeNumber)?.shots
                    // The index is -1 when the hole has no shot list or no shot in it has this id.
                    val idx = holeShots?.indexOfFirst { it.id == existingShot.id } ?: -1
                    // The previous shot ends where this one starts, the next one starts where this one ends
                    holeShots?.getOrNull(idx - 1)?.let { it.endLoc = prevShot }
                    // Links the following shot's start to this shot's end location.
                    val nextExistingShot = holeShots?.getOrNull(idx + 1)
                    if (nextExistingShot != null) {
                        nextExistingShot.startLoc = nextShot
                    } else {
                        // This is logged whenever no shot follows this one, which includes the
                        // last shot on the hole.
                        error("ShotMapViewModel", "Can't find target ShotDTO index with ID: $shotId.")
                    }
                    // Recomputes the hole's shot properties after the locations and sources have
                    // changed.
                    viewModel.updateShotProperties(existingShot.holeNumber)
                } else {
                    error("ShotMapViewModel", "Unable to edit lie type. Can't find target ShotDTO with ID: $shotId.")
                }
            }
            else -> {
                val endResult = data as EndResult
                val existingShot = viewModel.findShotById(shotId)
                if (existingShot != null) {
                    // The end result's key is stored as the shot's autoShotType.
                    existingShot.autoShotType = endResult.key
                    viewModel.updateShotProperties(existingShot.holeNumber)
                } else {
                    error("ShotMapViewModel", "Unable to edit end result. Can't find target ShotDTO with ID: $shotId.")
                }
            }
        }
        return Unit
    }
}
