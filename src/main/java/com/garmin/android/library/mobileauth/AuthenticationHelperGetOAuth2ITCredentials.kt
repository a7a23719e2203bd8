package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse

/**
 * Retrieves OAuth2 IT credentials and access token.
 *
 * @return [OAuth2ITCredentialsResponse] The result of the credential request.
 */
internal suspend fun AuthenticationHelper.getOAuth2ITCredentialsBlock(): OAuth2ITCredentialsResponse?
{
    // Both modes run the same fetch. Only LOCAL wraps it in the OAuth2 IT runner, so the debug log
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
