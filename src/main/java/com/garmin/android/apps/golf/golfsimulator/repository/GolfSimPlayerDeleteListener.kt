/*
 * Receives the outcome of a background player deletion and turns it into a call on the
 * DeletePlayerCallback. On SUCCESS it tries to remove the player's avatar file, logging any
 * failure without stopping, and then reports the player's id as deleted. Any other status reports
 * a failure with a message. The results payload is ignored, so onComplete alone drives the
 * callback.
 */
package com.garmin.android.apps.golf.golfsimulator.repository

import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel
import com.garmin.android.apps.golf.golfsimulator.setup.DeletePlayerCallback
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import java.io.File

@Suppress("TooGenericExceptionCaught")
class GolfSimPlayerDeleteListener(private val player: GolfSimPlayerModel, private val callback: DeletePlayerCallback) :
    BizOperation.BizOperationResultListener<Any> {

    override fun onComplete(id: Long, status: BizOperation.OperationStatus) {
        if (status == BizOperation.OperationStatus.SUCCESS) {
            debug(GolfSimPlayerRepository.TAG, "[deletePlayer] deleted player $player from DB")
            // Trying to delete the profile image if it exists
            val avatarPath = player.avatarPath
            if (avatarPath != null) {
                var deletedAvatar = false
                try {
                    // File.delete returns false when the file is missing or cannot be removed; a
                    // thrown exception is swallowed, so deletedAvatar stays false and is logged
                    // below.
                    deletedAvatar = File(avatarPath).delete()
                } catch (e: Exception) { // Just don't stop the flow
                }
                if (!deletedAvatar) {
                    error(
                        GolfSimPlayerRepository.TAG,
                        "[deletePlayer] failed to delete profile image file for player $player from file system"
                    )
                }
            } else {
                error(
                    GolfSimPlayerRepository.TAG,
                    "[deletePlayer] nothing to delete for player $player from file system"
                )
            }
            // Success is reported even if the avatar file could not be removed, because the
            // database row is already gone.
            callback.onPlayerDeleted(player.id)
        } else {
            // Every status other than SUCCESS lands here.
            warn(GolfSimPlayerRepository.TAG, "[deletePlayer] failed to delete player $player from DB")
            callback.onPlayerDeletionFailure(player.id, "failed to delete player $player from DB")
        }
    }

    override fun onResults(id: Long, source: BizOperation.ResultSource, data: Any) {
        // Only the completion status is needed
    }

}
