package com.garmin.android.devicewifisettings.ui

/**
 * The Sealed Class for Client Setup Commands
 */
sealed class ClientSetupCommand {
    /**
     * to change title for the card
     */
    data class SetTitle(val title: String) : ClientSetupCommand()
}
