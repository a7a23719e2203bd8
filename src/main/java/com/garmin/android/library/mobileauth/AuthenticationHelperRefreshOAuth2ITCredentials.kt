package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.RefreshOAuth2ITCredentials
import com.garmin.android.library.mobileauth.exception.IllegalAccountStateException
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refresh and retrieve the OAUTH2 IT token from the service
 *
 * @return The standard Response object wrapped around the OAuth2 IT token object.
 */
internal suspend fun refreshOAuth2ITCredentialsResponse(): OAuth2ITCredentialsResponse {
    // This follows the same dispatch as the DI refresh. DEFAULT mode goes through oAuth2ITRunner;
    // SERVICE mode calls requestOAuth2IT directly. The debug line is logged in both branches.
    return when(AuthenticationHelper.mode) {
        AuthenticationHelper.Mode.DEFAULT -> {
            // requests go through the shared runner
            AuthenticationHelper.oAuth2ITRunner.value.execute {
                AuthenticationHelper.logger.debug("refreshOAuth2ITCredentials")
                AuthenticationHelper.requestOAuth2IT("refreshOAuth2ITCredentials", true)
            } as OAuth2ITCredentialsResponse
        }
        AuthenticationHelper.Mode.SERVICE -> {
            AuthenticationHelper.logger.debug("refreshOAuth2ITCredentials")
            AuthenticationHelper.requestOAuth2IT("refreshOAuth2ITCredentials", true)
        }
    }
}

/**
 * Refreshes the signed-in account's OAuth2 IT credentials; the refresh runs on the IO dispatcher.
 */
suspend fun AuthenticationHelper.refreshOAuth2ITCredentials(): OAuth2ITCredentialsResponse {
    logCredentialRequest("refreshOAuth2ITCredentials", CredentialType.OAUTH2_IT)
    ensureCredentialsAvailable(CredentialType.OAUTH2_IT)
    return withContext(Dispatchers.IO) { refreshOAuth2ITCredentialsResponse() }
}

/**
 * Runs [RefreshOAuth2ITCredentials] for the signed-in account; with [throwOnError] its failures are thrown.
 */
internal fun AuthenticationHelper.requestOAuth2IT(callerName: String, throwOnError: Boolean): OAuth2ITCredentialsResponse {
    val account = getGarminAccount()
        ?: return OAuth2ITCredentialsResponse(false, null, "$callerName: no signed-in account", IllegalAccountStateException())
    return RefreshOAuth2ITCredentials("RefreshOAuth2ITCredentials", throwOnError, appContext, account, getConfig(), account.environment, mode).execute()
}
