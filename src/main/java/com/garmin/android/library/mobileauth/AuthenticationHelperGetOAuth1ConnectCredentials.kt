package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.GetOAuth1GCCredentials
import com.garmin.android.library.mobileauth.biz.MFAManager
import com.garmin.android.library.mobileauth.exception.MFATokenExpiredException
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.OAuth1ConnectCredentialsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Retrieves OAuth1 Connect credentials.
 *
 * An expired MFA token is not an error; the request is then made without one.
 *
 * @return [OAuth1ConnectCredentialsResponse] The result of the credential request.
 */
internal suspend fun AuthenticationHelper.getOAuth1ConnectCredentialsBlock(): OAuth1ConnectCredentialsResponse?
{
    return oAuth1ConnectRunner.value.run {
        logCredentialRequest("getOAuth1ConnectCredentials", CredentialType.OAUTH1_CONNECT)
        logCredentialRequest("getOAuth1ConnectCredentials", CredentialType.OAUTH2_DI)

        logCredentialRequest("getOAuth1ConnectCredentials")

        // Yields no response when no account is returned; the account's credentials are
        // asserted non-null below.
        val account = getGarminAccount() ?: return@run null

        // Only MFATokenExpiredException becomes null, so the request still goes ahead; any other
        // exception from getMFAToken propagates.
        val mfaToken: String? = try
        {
            MFAManager.getMFAToken(false)
        }
        catch (e: MFATokenExpiredException)
        {
            null
        }

        try
        {
            GetOAuth1GCCredentials(
                appContext = appContext,
                account.credentials!!,
                getConfig(),
                account.environment,
                account.customerGUID,
                mfaToken,
                mode
            ).execute()
        }
        catch (e: Exception)
        {
            // Logged, then rethrown unchanged, so callers still receive the original exception.
            logger.error("getOAuth1ConnectCredentials", e)
            throw e
        }
    }
}

/**
 * Retrieves the signed-in account's OAuth1 Connect credentials; the request runs on the IO dispatcher.
 */
suspend fun AuthenticationHelper.getOAuth1ConnectCredentials(): OAuth1ConnectCredentialsResponse
{
    return withContext(Dispatchers.IO) { getOAuth1ConnectCredentialsBlock() }
        ?: OAuth1ConnectCredentialsResponse(false, null, "getOAuth1ConnectCredentials: no response")
}
