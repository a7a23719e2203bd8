/*
 * Applies the configurable mapper's status mapping, then reports any notification it marks UPDATED
 * as NEW instead.
 */
package com.garmin.android.gncs.datamappers

import android.os.Bundle
import com.garmin.android.gncs.GNCSNotificationInfo

class DuoDataMapper : ConfigurableDataMapper() {

    override fun mapStatus(
        ni: GNCSNotificationInfo,
        extras: Bundle?,
        existing: GNCSNotificationInfo?
    ) {
        super.mapStatus(ni, extras, existing)
        if (ni.status == GNCSNotificationInfo.NotificationStatus.UPDATED) {
            ni.status = GNCSNotificationInfo.NotificationStatus.NEW
        }
    }
}
