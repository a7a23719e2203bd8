/*
 * Builds the portal page URL from the environment's base URL, the flow path and query parameters
 * for the application id, the locale and the request.
 */
@file:JvmName("PortalConfigurationKt")

package com.garmin.auth.cmc.data.configuration

fun PortalConfiguration.buildUrl(localeStr: String): String {
    val applicationIdQueryParam = "?applicationId=$applicationId"
    val localeQueryParam = "&locale=$localeStr"
    // A request of "abc" appends "&request=abc", while a null or empty request, or any other
    // configuration type, adds nothing.
    val requestQueryParam = if (this is CreateChildAccountConfig && !request.isNullOrEmpty()) {
        "&request=$request"
    } else {
        ""
    }

    val baseURL = environment.baseUrl + flow.path

    return "$baseURL$applicationIdQueryParam$localeQueryParam$requestQueryParam"
}
