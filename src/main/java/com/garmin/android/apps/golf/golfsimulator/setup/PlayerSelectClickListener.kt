/*
 * Runs a player row click against the adapter's fragment. Code 0 opens the profile picture dialog
 * for the player. Code 1 and any other code unassign the player.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.view.View
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel

class PlayerSelectClickListener(
    @JvmField val adapter: StartingPlayersAdapter,
    @JvmField val player: GolfSimPlayerModel,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> {
                // When the adapter has no fragment, the click does nothing.
                adapter.fragment?.let { fragment ->
                    fragment.unassignPlayer(player)
                }
            }
            0 -> {
                adapter.fragment?.let { fragment ->
                    fragment.showProfilePictureDialog(player)
                }
            }
            else -> {
                // Unknown codes fall back to the same unassign as code 1.
                adapter.fragment?.let { fragment ->
                    fragment.unassignPlayer(player)
                }
            }
        }
    }
}
