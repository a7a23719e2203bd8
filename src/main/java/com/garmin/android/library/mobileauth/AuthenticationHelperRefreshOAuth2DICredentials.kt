package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.RefreshOAuth2DICredentials
import com.garmin.android.library.mobileauth.exception.IllegalAccountStateException
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse

/**
 * Refresh and retrieve the OAUTH2 DI token
 *
 * @return The standard Response object wrapped around the OAuth2 DI token object.
 */
internal suspend fun refreshOAuth2DICredentialsResponse(): OAuth2DICredentialsResponse {
    AuthenticationHelper.logger.debug("refreshOAuth2DICredentials")
    // In DEFAULT mode the request runs inside oAuth2DIRunner and its result is cast back to
    // OAuth2DICredentialsResponse. In SERVICE mode it is requested directly.
    return when(AuthenticationHelper.mode) {
        AuthenticationHelper.Mode.DEFAULT -> {
            // requests go through the shared runner
            AuthenticationHelper.oAuth2DIRunner.value.execute() {
                AuthenticationHelper.requestOAuth2DI("refreshOAuth2DICredentials", true)
            } as OAuth2DICredentialsResponse
        }
        AuthenticationHelper.Mode.SERVICE -> {
            AuthenticationHelper.requestOAuth2DI("refreshOAuth2DICredentials", true)
        }
    }
}

/**
 * Runs [RefreshOAuth2DICredentials] for the signed-in account; with [throwOnError] its failures are thrown.
 */
internal fun AuthenticationHelper.requestOAuth2DI(callerName: String, throwOnError: Boolean): OAuth2DICredentialsResponse {
    val account = getGarminAccount()
        ?: return OAuth2DICredentialsResponse(false, null, "$callerName: no signed-in account", IllegalAccountStateException())
    return RefreshOAuth2DICredentials(
        account.customerGUID,
        throwOnError,
        appContext,
        account.credentials ?: Credentials(),
        getConfig(),
        account.environment,
        account.customerName,
        mode != AuthenticationHelper.Mode.DEFAULT,
        null,
        mode
    ).execute()
}
