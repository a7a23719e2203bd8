/*
 * Refreshes the select-players fragment's bench visibility each time the repository reports a
 * player deleted.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

class PlayerDeletedCallback(private val fragment: SelectPlayersFragment) : DeletePlayerCallback {

    override fun onPlayerDeleted(playerId: String) {
        fragment.updateBenchVisibility()
    }

}
