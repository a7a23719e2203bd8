package com.garmin.android.gncs.datamappers

import android.app.Notification
import android.os.Bundle
import com.garmin.android.gncs.GNCSNotificationInfo

/**
 * A custom data mapper for the LINE app.
 */
class LineDataMapper : ConfigurableDataMapper() {

    override fun mapStatus(
        ni: GNCSNotificationInfo,
        extras: Bundle?,
        existing: GNCSNotificationInfo?
    ) {
        super.mapStatus(ni, extras, existing)
        // Ongoing notifications are raised to at least priority 1, while higher priorities stay as
        // they are.
        if (ni.notificationFlags and Notification.FLAG_ONGOING_EVENT != 0 && ni.priority < 1) {
            ni.priority = 1
        }
        // silent calls and sticker messages are reported as NEW
        if ((ni.category == "call" && ni.status == GNCSNotificationInfo.NotificationStatus.NEW_SILENT) ||
            (!ni.hasContent() && extras != null && extras.containsKey("line.sticker.id"))
        ) {
            ni.status = GNCSNotificationInfo.NotificationStatus.NEW
        }

    }
}
