package com.garmin.android.gncs.datamappers

import android.os.Bundle
import com.garmin.android.gncs.GNCSNotificationInfo

class GoogleNowDataMapper : ConfigurableDataMapper() {

    private var lastNotification: GNCSNotificationInfo? = null

    override fun mapStatus(
        ni: GNCSNotificationInfo,
        extras: Bundle?,
        existing: GNCSNotificationInfo?
    ) {
        // The base status is computed first and then overridden to UPDATED when this notification
        // matches the previous one this instance handled.
        super.mapStatus(ni, extras, existing)
        if (ni.isSameNotification(lastNotification, false)) {
            ni.status = GNCSNotificationInfo.NotificationStatus.UPDATED
        }
        // Stored on every call, so each notification is compared only with the one directly before
        // it.
        lastNotification = ni
    }
}
