/*
 * After the base status mapping, marks an ongoing notification with no category as UPDATED when it
 * has some text and matches the last such notification this instance saw.
 */
package com.garmin.android.gncs.datamappers

import android.app.Notification
import android.os.Bundle
import com.garmin.android.gncs.GNCSNotificationInfo

class WeChatDataMapper : ConfigurableDataMapper() {

    private var lastOngoingUnknownCategory: GNCSNotificationInfo? = null

    override fun mapStatus(
        ni: GNCSNotificationInfo,
        extras: Bundle?,
        existing: GNCSNotificationInfo?
    ) {
        super.mapStatus(ni, extras, existing)
        if (ni.category == null && (ni.notificationFlags and Notification.FLAG_ONGOING_EVENT != 0)) {
            if (!ni.title.isNullOrEmpty() || !ni.message.isNullOrEmpty() || !ni.subText.isNullOrEmpty()) {
                if (ni.isSameNotification(lastOngoingUnknownCategory, false)) {
                    ni.status = GNCSNotificationInfo.NotificationStatus.UPDATED
                }
            }
            // Saved even when all text is empty, so a textless notification still becomes the next
            // comparison point.
            lastOngoingUnknownCategory = ni
        }
    }
}
