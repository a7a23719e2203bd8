/*
 * An androidx.startup initializer with no dependencies that loads the c++_shared native library
 * and then jsoncpp, in that order.
 */
package com.garmin.camat.thirdparty.jsoncpp

import android.content.Context
import androidx.startup.Initializer

class JsonCppInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        System.loadLibrary("c++_shared")
        System.loadLibrary("jsoncpp")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
