package com.garmin.android.library.mobileauth.model

/** An HTTP response carrying OAuth 2.0 token info. */
data class ITAuth2TokenInfoResponse(
    /** The response status code. */
    val httpResponseCode: Int,
    /** Info about the OAuth 2.0 access token, if any. */
    val oAuth2TokenInfo: OAuth2ITTokenInfo?,
    /** The error message, if any. */
    val error: String?
)
