/*
 * Holds a customer's GUID and the current and last-used MFA methods, either of which may be null.
 */
package com.garmin.android.library.mobileauth.model

/** MFA information for a customer. */
data class MFALoginInfo(
    val customerGUID: String,
    val mfaMethod: MFAMethodType?,
    val mfaMethodLastUsed: MFAMethodType?
) {
    override fun toString(): String {
        // A null method prints as an empty value, such as mfaMethod=, not null.
        return "MFALoginInfo(" +
            "customerGUID=${customerGUID}, " +
            "mfaMethod=${mfaMethod?.name ?: String()}, " +
            "mfaMethodLastUsed=${mfaMethodLastUsed?.name ?: String()})"
    }
}
