package com.garmin.auth.cmc.data.dto

/**
 * @param url URL of the registration page.
 * @param jsonStr String representation of the parameters contained in the url
 */
data class GCChildRegistrationResponse(val url: String, val jsonStr: String)
