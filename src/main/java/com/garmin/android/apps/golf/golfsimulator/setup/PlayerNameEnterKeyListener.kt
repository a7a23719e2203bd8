/*
 * Handles the Enter key in a player-name field. On Enter key-down it shows the row's player action
 * again, trims the typed text and hands any nonblank name to the adapter.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.View.OnKeyListener

class PlayerNameEnterKeyListener(
    @JvmField val holder: StartingPlayersAdapter.ViewHolder,
    @JvmField val adapter: StartingPlayersAdapter
) : OnKeyListener {

    override fun onKey(view: View?, action: Int, event: KeyEvent): Boolean {
        // Despite its name, action holds the key code. Only key-down is handled, so one Enter
        // press creates at most one player.
        if (event.action == KeyEvent.ACTION_DOWN && action == KeyEvent.KEYCODE_ENTER) {
            holder.playerAction.visibility = View.VISIBLE
            // "  Ann " becomes "Ann". All-space input becomes empty and creates nothing.
            val playerName = holder.playerNameEditable.text.toString().trim().toString()
            if (!TextUtils.isEmpty(playerName)) {
                adapter.onNewPlayerCreated(playerName)
            }
            // Enter is consumed even when the name is blank.
            return true
        }
        return false
    }
}
