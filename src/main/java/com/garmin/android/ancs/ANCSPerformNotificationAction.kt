/*
 * Parses a perform-notification-action command. After checking that byte 0 is 2, the constructor
 * reads the notification ID and maps the byte at index 5 to an ActionID. Failures after the
 * command check, including short data, surface as ANCSInvalidFormatException.
 */
package com.garmin.android.ancs

import com.garmin.android.util.GNCSCoreUtil

open class ANCSPerformNotificationAction(data: ByteArray) :
    ANCSCommandMessage(ANCSMessageBase.CommandID.PERFORM_NOTIFICATION_ACTION) {

    @JvmField
    val notificationId: Long

    @JvmField
    val actionId: ANCSMessageBase.ActionID

    init {
        if (data[0] != 2.toByte()) {
            throw ANCSInvalidCommandException(data[0])
        }

        try {
            notificationId = ANCSMessageBase.readInt32LE(data).toLong()
            val actionIdByte = data[5]
            var parsedActionId: ANCSMessageBase.ActionID? = null
            // Matching is by the enum's byte value, and no match throws inside the try, so callers
            // see that error wrapped as the cause of this exception.
            for (maybeActionId in ANCSMessageBase.ActionID.values()) {
                if (maybeActionId.value == actionIdByte) {
                    parsedActionId = maybeActionId
                    break
                }
            }
            if (parsedActionId != null) {
                actionId = parsedActionId
            } else {
                throw IllegalArgumentException("unsupported ActionID byte [$actionIdByte]")
            }
        } catch (e: Exception) {
            throw ANCSInvalidFormatException("Failed to perform notification action", e)
        }
    }

    fun logDetails() {
        GNCSCoreUtil.logDebug(
            """ANCSPerformNotificationAction
    NotificationId: $notificationId
    ActionId: $actionId"""
        )
    }
}
