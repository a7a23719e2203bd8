/*
 * Lists the connection and shot-flow states of the simulator link and maps each one to a status
 * color, label string and icon resource for display. Every state is a singleton object except
 * Disconnected, which carries its reason. The three when lookups are exhaustive over the sealed
 * hierarchy, so adding a state requires a case in each. ReadyToConnect serves as the starting
 * default.
 */
package com.garmin.android.apps.golf.e6connect.dto

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.e6connect.enums.DisconnectReason

sealed class E6ConnectSimulatorState {
    object Connected : E6ConnectSimulatorState()
    object Connecting : E6ConnectSimulatorState()
    class Disconnected(val disconnectReason: DisconnectReason) : E6ConnectSimulatorState()
    object AuthorizationFailed : E6ConnectSimulatorState()
    object ReadyToConnect : E6ConnectSimulatorState()
    object Armed : E6ConnectSimulatorState()
    object Disarmed : E6ConnectSimulatorState()
    object SettingClubData : E6ConnectSimulatorState()
    object SettingBallData : E6ConnectSimulatorState()
    object SendingShot : E6ConnectSimulatorState()
    object ShotInProgress : E6ConnectSimulatorState()

    companion object {
        @JvmStatic
        val default: E6ConnectSimulatorState = ReadyToConnect
    }

    /**
     * Green marks Armed and Connected, yellow marks the paused and shot-sending states, and red
     * marks every state without a working link, including ReadyToConnect.
     */
    @get:ColorRes
    val color: Int
        get() =
            when (this) {
                is Armed -> R.color.green_40
                is AuthorizationFailed -> R.color.red_light_3
                is Connected -> R.color.green_40
                is Connecting -> R.color.red_light_3
                is Disarmed -> R.color.yellow_40
                is Disconnected -> R.color.red_light_3
                is ReadyToConnect -> R.color.red_light_3
                is SendingShot,
                is SettingBallData,
                is SettingClubData -> R.color.yellow_40

                is ShotInProgress -> R.color.yellow_40
            }

    /**
     * All four not-connected states, including Connecting, share the disconnected label, and the
     * three setting and sending states share one sending label.
     */
    @get:StringRes
    val description: Int
        get() =
            when (this) {
                is Armed -> R.string.golf_e6_ready_for_shot
                is Connected -> R.string.devices_connected
                is Disarmed -> R.string.lbl_paused
                is SendingShot,
                is SettingBallData,
                is SettingClubData -> R.string.golf_e6_sending_shot

                is ShotInProgress -> R.string.golf_e6_shot_in_progress
                is ReadyToConnect,
                is Connecting,
                is Disconnected,
                is AuthorizationFailed -> R.string.golf_e6_status_disconnected
            }

    /**
     * There are three icon groups: a checkmark when connected or armed, an exclamation mark when
     * not connected, and an hourglass while paused or while a shot is underway.
     */
    @get:DrawableRes
    val icon: Int
        get() =
            when (this) {
                is Armed,
                is Connected -> R.drawable.ic_checkmark

                is Connecting,
                is Disconnected,
                is AuthorizationFailed,
                is ReadyToConnect -> R.drawable.ic_exclamation_mark

                is Disarmed,
                is SendingShot,
                is ShotInProgress,
                is SettingBallData,
                is SettingClubData -> R.drawable.ic_hourglass
            }
}
