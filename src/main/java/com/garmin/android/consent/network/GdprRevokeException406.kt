package com.garmin.android.consent.network

import java.io.IOException

/**
 * [IOException] raised for a failed GDPR revoke request.
 *
 * @param gdprErrorMessage the error message of the exception
 */
public class GdprRevokeException406(
    gdprErrorMessage: String
) : IOException(gdprErrorMessage)
