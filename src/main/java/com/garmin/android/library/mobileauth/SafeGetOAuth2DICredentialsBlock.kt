/*
 * Logs an OAuth2 DI credential request named getOAuth2DICredentials. It then runs
 * AuthenticationHelper.getOAuth2DICredentialsBlock on the IO dispatcher and returns its result.
 */
package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.model.CredentialType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun safeGetOAuth2DICredentialsBlock(): Any? {
    val credentialType = CredentialType.OAUTH2_DI
    val functionName = "getOAuth2DICredentials"
    AuthenticationHelper.logCredentialRequest(functionName, credentialType)

    return withContext(Dispatchers.IO) {
        AuthenticationHelper.getOAuth2DICredentialsBlock()
    }
}
