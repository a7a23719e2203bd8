package com.garmin.android.partner.datasharing.networking

/** How a service path is authenticated: the OAuth services by OAuth1 Connect, the others by OAuth2 DI. */
enum class AuthType {
    OAUTH1_CONNECT,
    OAUTH2_DI;

    companion object {
        fun forPath(urlPath: String): AuthType =
            if (urlPath.startsWith("oauth-service/")) OAUTH1_CONNECT else OAUTH2_DI
    }
}
