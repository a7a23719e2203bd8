package com.garmin.android.library.mobileauth

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Service that exposes [GarminAuthenticator] to the Android account framework.
 */
class AuthenticatorService : Service() {

    /** Authenticator */
    val authenticator = GarminAuthenticator(this)

    /**
     * Every bind returns the binder of the same authenticator instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        return authenticator.iBinder
    }
}
