/*
 * An androidx.startup initializer that runs after IocSetupBaseInitializer, as dependencies()
 * declares; create() returns no value and only extracts the certificate resource through
 * ResourceExtractor.
 */
package com.garmin.android.lib.network

import android.content.Context
import androidx.startup.Initializer
import com.garmin.android.lib.base.IocSetupBaseInitializer
import com.garmin.android.lib.base.system.ResourceExtractor

// Extracts the bundled cacert.pem at startup; fails hard if it cannot be extracted.
internal class ResourcesInitializer : Initializer<Unit> {

    @Throws(InterruptedException::class)
    override fun create(context: Context) {
        val resourceExtractor = ResourceExtractor(context, "")
        // A false return becomes a RuntimeException, which propagates out of startup
        // initialization.
        if (!resourceExtractor.extractKeyResources(listOf("cacert.pem"))) {
            throw RuntimeException("Failed to extract network resources")
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(IocSetupBaseInitializer::class.java)
}
