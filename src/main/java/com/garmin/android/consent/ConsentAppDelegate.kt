package com.garmin.android.consent

/**
 * Interface definition to be able to fetch things needed from an app module in the library
 */
interface ConsentAppDelegate {
    /**
     * Implemented by the host app to supply its app identifier to this library.
     */
    fun getAppId(): String
}
