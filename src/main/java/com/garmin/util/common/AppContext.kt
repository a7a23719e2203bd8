/*
 * Holds an application Context in a static lateinit property; reading it before it is assigned
 * throws.
 */
package com.garmin.util.common

import android.content.Context

class AppContext {
    companion object {
        @JvmStatic
        lateinit var appContext: Context
    }

}
