/*
 * Models a portal event message read by Gson, and describe builds a log line from it that can
 * optionally include the communication.
 */
package com.garmin.android.library.mobileauth.model.portal

import com.google.gson.annotations.SerializedName

internal data class SSOPortalMessage(
    @SerializedName("eventType")
    val eventType: EventType,
    @SerializedName("flowName")
    val flowName: FlowName?,
    @SerializedName("logMessage")
    private val logMessage: String?,
    @SerializedName("data")
    val data: Data?
) {

    fun describe(includeData: Boolean): String {
        val type = "eventType=${eventType.name}"
        val flow = ", flowName=${flowName?.name.orEmpty()}"
        val log = ", logMessage=${logMessage.orEmpty()}"
        // A null flowName or logMessage prints as an empty value, so the text then ends with
        // flowName=, logMessage=. The communication is added only when includeData is true and one
        // is present.
        val message = if (includeData && data?.communication != null) {
            ", ${data?.communication}"
        } else {
            ""
        }
        return "$type$flow$log$message"
    }

    override fun toString(): String {
        // Calls describe(false) and then appends the whole Data text, which already contains the
        // communication, so it is not printed twice.
        return describe(false) + if (data != null) {
            ", $data"
        } else {
            ""
        }
    }
}
