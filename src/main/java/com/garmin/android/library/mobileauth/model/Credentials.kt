package com.garmin.android.library.mobileauth.model

/**
 * Data class to store the account's credentials.
 *
 * @property oAuth1ConnectData Data relevant to the OAuth1 Connect token.
 * @property oAuth2ITData Data relevant to the OAuth2 IT token. This token will have an expiration.
 * @property oAuth2DIData Data relevant to the OAuth2 DI token. This token will have an expiration.
 */
data class Credentials(
    var oAuth1ConnectData: OAuth1ConnectData? = null,
    var oAuth2ITData: OAuth2ITData? = null,
    var oAuth2DIData: OAuth2DIData? = null
)
