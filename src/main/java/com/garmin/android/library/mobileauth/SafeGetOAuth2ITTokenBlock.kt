/*
 * Gets the IT access token without a refresh, logging the request as safeGetOAuth2ITToken.
 */
package com.garmin.android.library.mobileauth

private suspend fun safeGetOAuth2ITTokenBlock(): Any? {
    return AuthenticationHelper.runOAuth2IT("safeGetOAuth2ITToken", false)
}
