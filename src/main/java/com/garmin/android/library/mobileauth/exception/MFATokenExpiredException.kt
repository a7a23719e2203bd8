package com.garmin.android.library.mobileauth.exception

/**
 * Thrown when the held MFA token has expired.
 */
class MFATokenExpiredException : Exception("MFA token expired")
