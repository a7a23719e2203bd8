/*
 * Logs the notification key and then delegates media population to the configurable mapper with
 * ignoreLargeIcon forced to true, whatever value the caller passed.
 */
package com.garmin.android.gncs.datamappers

import android.content.Context
import android.os.Bundle
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.util.GNCSCoreUtil

class IgnoreLargeIconMMSDataMapper : ConfigurableDataMapper() {

    companion object {

        const val TAG = "MMS# IgnoreLargeIconMMSDataMapper: "
    }

    override fun populateMedia(
        context: Context,
        notificationInfo: GNCSNotificationInfo,
        extras: Bundle?,
        ignoreLargeIcon: Boolean
    ) {
        GNCSCoreUtil.logDebug("$TAG populateMedia for [${notificationInfo.notificationKey}] ")
        super.populateMedia(context, notificationInfo, extras, true)
    }
}
