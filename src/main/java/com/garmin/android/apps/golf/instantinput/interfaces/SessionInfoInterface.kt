package com.garmin.android.apps.golf.instantinput.interfaces

import com.garmin.proto.generated.GDIInstantInput

interface SessionInfoInterface {
    val command: GDIInstantInput.InstantInputStartRequest.Command

    /** The image of the device that asks for input, as its URL; null when the device has none. */
    val prompt: String?

    /** The display name of the device that asks for input; null when the device is unknown. */
    val deviceName: String?

    val maxSize: Int

    val text: String?

    val currentSize: Int

    val isStarted: Boolean

    val isEnded: Boolean
}
