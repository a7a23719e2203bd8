package com.garmin.android.library.mobileauth.model

/** A service ticket for a service URL. */
data class ITServiceTicket(
    /** The service endpoint this service ticket is for */
    val serviceUrl: String,
    /** The service ticket string */
    val serviceTicket: String
) {
    /**
     * Both the URL and the ticket string appear verbatim, single-quoted.
     */
    override fun toString(): String {
        return "ITServiceTicket(serviceUrl='$serviceUrl', serviceTicket='$serviceTicket')"
    }
}
