package com.garmin.android.lib.networking.authentication.ratelimit

/**
 * The authentication services whose rate limits are tracked apart: the DI (connect API) token service and the
 * IT (SSO) services.
 */
enum class RateLimitGroup {
    DI,
    IT
}
