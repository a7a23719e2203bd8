package com.garmin.android.library.mobileauth.exception

/**
 * The MFA token belongs to a customer other than the signed-in user.
 */
class MFATokenNotOwnedBySignedInUserException : Exception("MFA token not owned by the signed-in user")
