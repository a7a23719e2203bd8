/*
 * Supplies AuthenticationHelper's user agent, throwing RuntimeException while it is null.
 */
package com.garmin.android.library.mobileauth

internal object HttpUserAgent: () -> String {
    override fun invoke(): String {
        return AuthenticationHelper.userAgent
            ?: throw RuntimeException("library not initialized")
    }
}
