/*
 * Supplies AuthenticationHelper's short user agent, throwing RuntimeException while it is null.
 */
package com.garmin.android.library.mobileauth

internal object HttpShortUserAgent: () -> String {
    override fun invoke(): String {
        return AuthenticationHelper.shortUserAgent
            ?: throw RuntimeException("library not initialized")
    }
}
