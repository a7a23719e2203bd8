package com.garmin.android.library.mobileauth

/**
 * Migrates the MFA credentials unless an unexpired MFA token is found.
 */
private suspend fun migrateMfa(): MobileAuthMfaMobilePhoneAuthentication? {
    // Null covers both a skipped migration and a migration that yielded nothing.
    val authentication = if (allowMigration()) {
        migrateMfaBlock()
    } else {
        null
    }
    return authentication
}
