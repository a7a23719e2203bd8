package com.garmin.android.gncs.datamappers

import android.os.Bundle
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.util.GNCSCoreUtil

class FacebookMessengerDataMapper : GenericDataMapper() {

    override fun mapStatus(
        ni: GNCSNotificationInfo,
        extras: Bundle?,
        existing: GNCSNotificationInfo?
    ) {
        // introduced to check if the notification has been removed
        val browseExistingStatus =  existing?.status

        // if the existing notification has been removed, the incoming one is NEW and gets a fresh time stamp
        if (GNCSNotificationInfo.NotificationStatus.REMOVED == browseExistingStatus) {
            // The parent status mapping is skipped here, so a notification that follows a removed
            // one is always NEW with the current time.
            ni.status = GNCSNotificationInfo.NotificationStatus.NEW
            GNCSCoreUtil.logDebug("${TAG}mapStatus -> shouldSendToDevice incoming set to NEW, incoming type ${ni.type.name}")
            ni.postTime = System.currentTimeMillis()
        }else
            super.mapStatus(ni, extras, existing)
    }
    companion object {
        private const val TAG = "FacebookMessengerDataMapper: "
    }

}
