package com.garmin.android.gncs.messages

import java.util.Locale

/**
 * The device's Garmin Notification Service subscription request (message 5036): the first payload
 * byte is the intent (see [NotificationServiceSubscriptionResponseMessage.IntentType]).
 */
class NotificationServiceSubscriptionMessage(val payload: ByteArray) {

    override fun toString(): String {
        val intent = payload.firstOrNull()
        val type = intent?.let { NotificationServiceSubscriptionResponseMessage.IntentType.byCode.get(it.toInt()) }
        return String.format(
            Locale.getDefault(),
            "[notification service subscription] msg id: %1\$d, length: %2\$d, intent: %3\$s (%4\$s)",
            5036, payload.size, intent, type?.name ?: "???",
        )
    }
}
