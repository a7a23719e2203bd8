package com.garmin.android.library.mobileauth.exception

/**
 * The signed-in account is in a state that does not allow the request.
 */
class IllegalAccountStateException : Exception("Illegal account state")
