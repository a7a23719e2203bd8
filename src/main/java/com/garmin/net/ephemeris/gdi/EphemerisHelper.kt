/*
 * Declares a network delegate contract that combines OAuth2 and environment delegation and adds a
 * check of network connection for a given Context.
 */
package com.garmin.net.ephemeris.gdi

import android.content.Context
import com.garmin.android.lib.networking.delegate.EnvironmentDelegate
import com.garmin.android.lib.networking.delegate.OAuth2NetworkDelegate
import com.garmin.android.library.mobileauth.model.GarminEnvironment

interface EphemerisHelper {

    interface NetworkDelegate : OAuth2NetworkDelegate, EnvironmentDelegate<GarminEnvironment> {

        fun hasNetworkConnection(context: Context): Boolean
    }
}
