package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse

/**
 * Retrieves OAuth2 DI credentials and access token.
 *
 * @return [OAuth2DICredentialsResponse] The result of the credential request.
 */
internal suspend fun AuthenticationHelper.getOAuth2DICredentialsBlock(): OAuth2DICredentialsResponse?
{
    // LOCAL runs the fetch through the OAuth2 DI runner; SERVICE calls it directly. Both pass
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
