/*
 * Object callable as a function that returns AuthenticationHelper's MobileAuthConfig on each call,
 * throwing RuntimeException instead of returning null when it is unset.
 */
package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.model.MobileAuthConfig

internal object MobileAuthConfigProvider: () -> MobileAuthConfig {
    override fun invoke(): MobileAuthConfig {
        return AuthenticationHelper.mobileAuthConfig
            ?: throw RuntimeException("library not initialized")
    }
}
