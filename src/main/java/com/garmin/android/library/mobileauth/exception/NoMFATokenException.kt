package com.garmin.android.library.mobileauth.exception

/**
 * Thrown when an MFA token is needed (for example for an auto-login URI) and none is held.
 */
class NoMFATokenException : Exception("No MFA token")
