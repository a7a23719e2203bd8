package com.garmin.android.apps.golf.golfsimulator.setup

/** Told how a golf sim player's deletion ended. */
interface DeletePlayerCallback {
    fun onPlayerDeleted(playerId: String)

    /** Nothing by default: GolfSimPlayerDeleteListener has already logged the failure. */
    fun onPlayerDeletionFailure(playerId: String, message: String) {}
}
