package com.garmin.android.library.mobileauth.model

/** The kinds of token this library keeps: OAuth1 Connect (gc1), OAuth2 IT (it2) and OAuth2 DI (di2). */
enum class CredentialType {
    OAUTH1_CONNECT,
    OAUTH2_IT,
    OAUTH2_DI
}
