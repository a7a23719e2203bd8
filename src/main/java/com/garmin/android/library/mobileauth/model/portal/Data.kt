/*
 * Carries the optional payload fields of a portal message; each one may be null, and toString
 * prints them in a fixed order.
 */
package com.garmin.android.library.mobileauth.model.portal

import com.google.gson.annotations.SerializedName

internal data class Data(
    @SerializedName("serviceTicket")
    val serviceTicket: String? = null,
    @SerializedName("serviceUrl")
    val serviceUrl: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("communication")
    val communication: Communication? = null,
    @SerializedName("url")
    val url: String? = null
) {

    /**
     * Prints url before title, unlike the declaration order, and shows communication through its
     * own toString or as the literal communication=null.
     */
    override fun toString(): String {
        val communicationText = communication?.toString() ?: "communication=null"
        return "Data(serviceTicket=$serviceTicket, serviceUrl=$serviceUrl, url=$url, title=$title, $communicationText)"
    }
}
