package com.garmin.android.apps.golf.instantinput.interfaces

interface InstantInputUserCallback {
    fun onUserInput(content: String)

    fun onUserReplySwitch(open: Boolean)

    fun onUserConfirm()

    fun onUserClose()

    fun onUserDismissDeviceBusyDialog()

    /**
     * Both session properties are non-null by type; hasPendingRequest reports separately whether
     * one is pending.
     */
    val currentSession: SessionInfoInterface

    val pendingRequest: SessionInfoInterface

    fun hasPendingRequest(): Boolean

    fun registerCallback(callback: ViewUpdateInterface)

    fun unregisterCallback(callback: ViewUpdateInterface)
}
