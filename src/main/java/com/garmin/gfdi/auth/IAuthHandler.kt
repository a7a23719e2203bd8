package com.garmin.gfdi.auth

import com.garmin.gfdi.GfdiDataHandler
import kotlinx.coroutines.Deferred

/**
 * Provides a secure session, or completes one without encryption.
 */
internal interface IAuthHandler : GfdiDataHandler {
    /**
     * Retrieve an encryption session.
     */
    fun getSession(): Deferred<SecureSession>

    /**
     * Complete the session without encryption.
     */
    fun completeSession()
}
