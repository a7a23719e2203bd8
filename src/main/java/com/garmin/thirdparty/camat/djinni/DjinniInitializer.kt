/*
 * Loads the shared C++ runtime, then the djinni-support native library, when AndroidX App Startup
 * runs it, with no initializer dependencies.
 */
package com.garmin.thirdparty.camat.djinni

import android.content.Context
import androidx.startup.Initializer

class DjinniInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        System.loadLibrary("c++_shared")
        System.loadLibrary("djinni-support")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
