package com.garmin.android.library.mobileauth.model

/** Which kind of token an IT login token was granted for. */
enum class OAuthTokenGrantor {
    OAUTH1_CONNECT,
    OAUTH2_DI,
    OAUTH2_IT
}
