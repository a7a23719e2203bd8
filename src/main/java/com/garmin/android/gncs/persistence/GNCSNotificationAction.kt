package com.garmin.android.gncs.persistence

/**
 * One action of a notification as offered to the device: its id, label, whether it takes a typed
 * reply, its place (positive, negative, neutral) and whether it dismisses the notification.
 */
class GNCSNotificationAction @JvmOverloads constructor(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val requiresInput: Boolean = false,
    @JvmField var actionType: ActionType = ActionType.NEUTRAL,
    @JvmField var dismissAction: Boolean = false,
) {
    /** Ordinal 1 is positive, 2 negative, as the ANCS action flags read them. */
    enum class ActionType { NEUTRAL, POSITIVE, NEGATIVE }
}
