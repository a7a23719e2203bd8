package com.garmin.android.library.mobileauth.model

/** MFA session token data. */
data class MFATokenData(
    /** The MFA session token */
    val tokenVal: String?,
    /** The time in UTC for which this session token will be valid until */
    val tokenExpiryUTC: Long?
) {
    /**
     * Returns true if [tokenVal] and [tokenExpiryUTC] are non-null, and [tokenVal] is not blank,
     * otherwise false.
     */
    val isValid: Boolean
        get() {
           // A whitespace-only token counts as invalid; the expiry is only checked for presence,
           // never compared with the current time.
           return !this.tokenVal.isNullOrBlank() && this.tokenExpiryUTC != null
        }

}
