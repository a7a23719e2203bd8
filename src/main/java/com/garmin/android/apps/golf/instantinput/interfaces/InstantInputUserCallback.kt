package com.garmin.android.apps.golf.instantinput.interfaces

interface InstantInputUserCallback {
    fun onUserInput(content: String)

    fun onUserReplySwitch(open: Boolean)

    fun onUserConfirm()

    fun onUserClose()

    fun onUserDismissDeviceBusyDialog()

    /**
     * Null when there is no session or no pending request; hasPendingRequest reports whether one
     * is pending.
     */
    val currentSession: SessionInfoInterface?

    val pendingRequest: SessionInfoInterface?

    fun hasPendingRequest(): Boolean

    fun registerCallback(callback: ViewUpdateInterface)

    fun unregisterCallback(callback: ViewUpdateInterface)
}
