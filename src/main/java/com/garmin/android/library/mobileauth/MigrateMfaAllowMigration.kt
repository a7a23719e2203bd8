package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.exception.MFATokenExpiredException

// migration is allowed when there is no MFA token or the existing one has expired
internal suspend fun allowMigration(): Boolean {
    return try {
        val token: String? = AuthenticationHelper.getMFATokenAsync()
        if (token != null) {
            AuthenticationHelper.logger.warn("migrateMFA: no-op, existing unexpired MFA token found")
            false
        } else true
    } catch (e: MFATokenExpiredException) {
        true
    }
}
