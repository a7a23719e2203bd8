package com.garmin.android.apps.golf.instantinput.interfaces

import com.garmin.proto.generated.GDIInstantInput

interface SessionInfoInterface {
    val command: GDIInstantInput.InstantInputStartRequest.Command

    val prompt: String

    /**
     * A String here, while the device callbacks identify devices by Long.
     */
    val deviceId: String

    val maxSize: Int

    val text: String

    val currentSize: Int

    val isStarted: Boolean

    val isEnded: Boolean
}
