package com.garmin.android.library.mobileauth.model

/** An HTTP response carrying OAuth 2.0 or MFA token data. */
data class ITAuth2Response(
    /** The response status code. */
    val httpResponseCode: Int,
    /** The OAuth 2.0 token data, if any. */
    val oAuth2ITData: OAuth2ITData?,
    /** Information about MFA authentication, if any. */
    val mfaTokenData: MFATokenData?,
    /** The error message, if any. */
    val error: String?
)
