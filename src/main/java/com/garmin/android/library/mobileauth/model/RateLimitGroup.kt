package com.garmin.android.library.mobileauth.model

/**
 * The authentication services whose rate limits are tracked apart: the DI (connect API) token service and the
 * IT (SSO) services.
 */
enum class RateLimitGroup {
    DI,
    IT
}
