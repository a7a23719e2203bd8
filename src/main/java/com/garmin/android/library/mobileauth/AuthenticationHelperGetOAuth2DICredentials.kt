package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.GetOAuth2DICredentials
import com.garmin.android.library.mobileauth.biz.MFAManager
import com.garmin.android.library.mobileauth.exception.IllegalAccountStateException
import com.garmin.android.library.mobileauth.exception.MFATokenExpiredException
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Retrieves OAuth2 DI credentials and access token.
 *
 * @return [OAuth2DICredentialsResponse] The result of the credential request.
 */
internal suspend fun AuthenticationHelper.getOAuth2DICredentialsBlock(): OAuth2DICredentialsResponse?
{
    // DEFAULT runs the fetch through the OAuth2 DI runner; SERVICE calls it directly. Both pass
    // reportClientInfo = false.
    return when (mode)
    {
        AuthenticationHelper.Mode.DEFAULT -> oAuth2DIRunner.value.run {
            fetchOAuth2DICredentials(callerName = "getOAuth2DICredentials", reportClientInfo = false)
        }

        AuthenticationHelper.Mode.SERVICE -> fetchOAuth2DICredentials(
            callerName = "getOAuth2DICredentials",
            reportClientInfo = false
        )
    }
}

/**
 * Retrieves the signed-in account's OAuth2 DI credentials; the fetch runs on the IO dispatcher.
 */
suspend fun AuthenticationHelper.getOAuth2DICredentials(): OAuth2DICredentialsResponse
{
    logCredentialRequest("getOAuth2DICredentials", CredentialType.OAUTH2_DI)
    return withContext(Dispatchers.IO) { getOAuth2DICredentialsBlock() }
        ?: OAuth2DICredentialsResponse(false, null, "getOAuth2DICredentials: no response", null)
}

/**
 * Runs [GetOAuth2DICredentials] for the signed-in account with its MFA token (none when it has
 * expired); [reportClientInfo] traces the MFA token lookup.
 */
internal suspend fun AuthenticationHelper.fetchOAuth2DICredentials(
    callerName: String,
    reportClientInfo: Boolean
): OAuth2DICredentialsResponse
{
    val account = getGarminAccount()
        ?: return OAuth2DICredentialsResponse(false, null, "$callerName: no signed-in account", IllegalAccountStateException())
    val mfaToken: String? = try
    {
        MFAManager.getMFAToken(reportClientInfo)
    }
    catch (e: MFATokenExpiredException)
    {
        null
    }
    return GetOAuth2DICredentials(
        appContext,
        account.credentials ?: Credentials(),
        getConfig(),
        account.environment,
        account.customerGUID,
        mode != AuthenticationHelper.Mode.DEFAULT,
        mfaToken,
        mode
    ).execute()
}
