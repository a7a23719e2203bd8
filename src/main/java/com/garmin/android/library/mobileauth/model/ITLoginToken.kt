package com.garmin.android.library.mobileauth.model

/**
 * A logintoken for a service, together with the kind of grant it represents.
 */
data class ITLoginToken(
    /** The logintoken. */
    val logintoken: String,
    /** The service the logintoken belongs to. */
    val service: String,
    /** The kind of grant type this represents for the client. */
    val grantor: OAuthTokenGrantor
) {
    /**
     * Prints the logintoken value verbatim, strings in single quotes and the grantor by its enum
     * name.
     */
    override fun toString(): String {
        return "ITLoginToken(logintoken='$logintoken', service='$service', grantor=${grantor.name})"
    }
}
