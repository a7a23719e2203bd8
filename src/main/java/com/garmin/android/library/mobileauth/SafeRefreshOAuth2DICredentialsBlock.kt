/*
 * Logs the request as refreshOAuth2DICredentials and checks that DI credentials are available. It
 * then runs refreshOAuth2DICredentialsResponse on the IO dispatcher, and
 * refreshOAuth2DICredentials casts that result to OAuth2DICredentialsResponse.
 */
package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun safeRefreshOAuth2DICredentialsBlock(): Any {
    val credentialType = CredentialType.OAUTH2_DI
    val functionName = "refreshOAuth2DICredentials"
    AuthenticationHelper.logCredentialRequest(functionName, credentialType)
    // This check runs before the switch to IO, so an exception it throws reaches the caller before
    // refreshOAuth2DICredentialsResponse is ever called.
    AuthenticationHelper.ensureCredentialsAvailable(credentialType)

    return withContext(Dispatchers.IO) {
        refreshOAuth2DICredentialsResponse()
    }
}

/**
 * Refreshes the signed-in account's OAuth2 DI credentials.
 */
suspend fun AuthenticationHelper.refreshOAuth2DICredentials(): OAuth2DICredentialsResponse =
    safeRefreshOAuth2DICredentialsBlock() as OAuth2DICredentialsResponse
