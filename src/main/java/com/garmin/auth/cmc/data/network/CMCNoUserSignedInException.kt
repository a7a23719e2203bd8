/*
 * A NetworkException with no cause whose default message says no user is signed in.
 */
package com.garmin.auth.cmc.data.network

data class CMCNoUserSignedInException(
    override val message: String = "no user signed in"
) : NetworkException(message, null)
