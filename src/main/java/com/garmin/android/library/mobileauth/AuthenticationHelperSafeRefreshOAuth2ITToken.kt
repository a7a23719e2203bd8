package com.garmin.android.library.mobileauth

/**
 * Calls [refreshToken] with this function's name as the reason and `doNotSendErrorResponse` set.
 */
@Suppress("unused")
internal suspend fun AuthenticationHelper.safeRefreshOAuth2ITToken() =
    refreshToken("safeRefreshOAuth2ITToken", doNotSendErrorResponse = true)
