package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.GetOAuth2ITCredentials
import com.garmin.android.library.mobileauth.exception.IllegalAccountStateException
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Retrieves OAuth2 IT credentials and access token.
 *
 * @return [OAuth2ITCredentialsResponse] The result of the credential request.
 */
internal suspend fun AuthenticationHelper.getOAuth2ITCredentialsBlock(): OAuth2ITCredentialsResponse?
{
    // Both modes run the same fetch. Only DEFAULT wraps it in the OAuth2 IT runner, so the debug log
    // is repeated in each branch.
    return when (mode)
    {
        AuthenticationHelper.Mode.DEFAULT -> oAuth2ITRunner.value.run {
            logger.debug("getOAuth2ITCredentials")

            fetchOAuth2ITCredentials(callerName = "getOAuth2ITCredentials", reportClientInfo = false)
        }
        AuthenticationHelper.Mode.SERVICE -> {
            logger.debug("getOAuth2ITCredentials")

            fetchOAuth2ITCredentials(callerName = "getOAuth2ITCredentials", reportClientInfo = false)
        }
    }
}

/**
 * Retrieves the signed-in account's OAuth2 IT credentials; the fetch runs on the IO dispatcher.
 */
suspend fun AuthenticationHelper.getOAuth2ITCredentials(): OAuth2ITCredentialsResponse
{
    logCredentialRequest("getOAuth2ITCredentials", CredentialType.OAUTH2_IT)
    return withContext(Dispatchers.IO) { getOAuth2ITCredentialsBlock() }
        ?: OAuth2ITCredentialsResponse(false, null, "getOAuth2ITCredentials: no response", null)
}

/**
 * Runs [GetOAuth2ITCredentials] for the signed-in account; [reportClientInfo] traces the call.
 */
internal fun AuthenticationHelper.fetchOAuth2ITCredentials(
    callerName: String,
    reportClientInfo: Boolean
): OAuth2ITCredentialsResponse
{
    if (reportClientInfo)
    {
        trackCall(callerName)
    }
    val account = getGarminAccount()
        ?: return OAuth2ITCredentialsResponse(false, null, "$callerName: no signed-in account", IllegalAccountStateException())
    return GetOAuth2ITCredentials(callerName, false, appContext, account, getConfig(), account.environment, mode).execute()
}
