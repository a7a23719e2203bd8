package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.MobileAuthRateLimitMgr

/**
 * @return *true* if the rate limit is in effect, *false* otherwise
 */
private suspend fun isRateLimitInEffect(): Boolean {
    // Delegates to the shared manager and adds no caching of its own.
    return MobileAuthRateLimitMgr.isRateLimitInEffect()
}
