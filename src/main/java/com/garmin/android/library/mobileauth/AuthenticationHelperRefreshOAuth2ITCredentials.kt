package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse

/**
 * Refresh and retrieve the OAUTH2 IT token from the service
 *
 * @return The standard Response object wrapped around the OAuth2 IT token object.
 */
private suspend fun refreshOAuth2ITCredentialsResponse(): OAuth2ITCredentialsResponse {
    // This follows the same dispatch as the DI refresh. CLIENT mode goes through oAuth2ITRunner;
    // CALLBACK mode calls requestOAuth2IT directly. The debug line is logged in both branches.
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
