package com.garmin.android.library.mobileauth

/**
 * Calls [runOAuth2IT] with this function's name, refreshing the token.
 */
@Suppress("unused")
internal suspend fun AuthenticationHelper.safeRefreshOAuth2ITToken() =
    runOAuth2IT("safeRefreshOAuth2ITToken", true)
