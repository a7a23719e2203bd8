/*
 * Sets up the map module's IoC container with ResourcesManager, and declares the base, platform,
 * graphics and download setup initializers as its dependencies. Loading the companion also adds
 * this class to LocatorInitializer's dependency classes.
 */
package com.garmin.camat.map

import android.content.Context
import androidx.startup.Initializer
import com.garmin.android.lib.base.IocSetupBaseInitializer
import com.garmin.android.lib.download.IocSetupDownloadInitializer
import com.garmin.android.lib.graphics.IocSetupGraphicsInitializer
import com.garmin.android.lib.platform.IocSetupPlatformInitializer
import com.garmin.camat.map.config.ResourcesManager
import com.garmin.camat.thirdparty.infectorpp.LocatorInitializer
import com.garmin.camat.thirdparty.infectorpp.SetupInitializer

class IocSetupMapInitializer : SetupInitializer {
    companion object {
        // Registers this initializer with the locator when the class is loaded
        init {
            LocatorInitializer.dependencyClasses.add(
                IocSetupMapInitializer::class.java
            )
        }
    }

    /**
     * Passes the ResourcesManager singleton to IocContainer.setUp and returns whatever that call
     * returns.
     */
    public override fun create(context: Context) = IocContainer.setUp(
        ResourcesManager,
    )

    override fun dependencies() = listOf(
        IocSetupBaseInitializer::class.java,
        IocSetupPlatformInitializer::class.java,
        IocSetupGraphicsInitializer::class.java,
        IocSetupDownloadInitializer::class.java,
    )
}
