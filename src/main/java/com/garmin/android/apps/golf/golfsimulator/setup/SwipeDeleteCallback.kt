/*
 * Handles swipes on the bench list. It records the swiped adapter position on the fragment and
 * looks up that bench player. Unless the player is the creator, it deletes the player and
 * re-checks whether the continue button stays enabled.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.ui.layoututils.LeaveBehindSwipeCallback

class SwipeDeleteCallback(color: Int, drawable: Drawable?, private val fragment: SelectPlayersFragment) :
    LeaveBehindSwipeCallback(drawable, color) {
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The adapter position is used directly as an index into the bench players list.
        fragment.swipedPosition = viewHolder.adapterPosition
        val swipedPlayerModel = fragment.benchPlayersAdapter.players[fragment.swipedPosition]

        if (!swipedPlayerModel.isPlayerCreator) {
            fragment.deletePlayer(swipedPlayerModel)
            fragment.requireBinding().continueWithPlayers.isEnabled = fragment.startingPlayersAdapter.getNonCreatorPlayers().isNotEmpty()
        }
    }
}
