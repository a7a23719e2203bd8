/*
 * Base for OMT event builders that holds an event name, a mutable map of fields and a helper that
 * copies the GUID, name and version from an OmtClientInfo into a ClientInfo.
 */
package com.garmin.analytics.omt

import com.garmin.android.lib.garminmobileanalytics.OmtAnalyticsUtil
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.net.omtanalytics.OmtClientInfo

open class OmtAnalyticEventBuilder(val eventName: String) {
    val fields = HashMap<String, Any>()

    companion object {
        // Mutates the receiver in place, replacing message, group name, stack trace and type with
        // the results of OmtAnalyticsUtil.truncateMessage.
        internal fun ErrorInfo.sanitizeErrorInfo() {
            errorMessage = OmtAnalyticsUtil.truncateMessage(errorMessage)
            errorGroupName = OmtAnalyticsUtil.truncateMessage(errorGroupName)
            errorStackTrace = OmtAnalyticsUtil.truncateMessage(errorStackTrace)
            errorType = OmtAnalyticsUtil.truncateMessage(errorType)
        }
    }

    val clientInfoFunc = { omtClientInfo: OmtClientInfo ->
        ClientInfo(
            omtClientInfo.clientGuid,
            omtClientInfo.clientName,
            omtClientInfo.clientVersion
        )
    }
}
