/*
 * Sets up the dependency container with the locale utilities once the context, filesystem and
 * native bridges are initialized.
 */
package com.garmin.android.lib.base

import android.content.Context
import androidx.startup.Initializer
import com.garmin.android.lib.base.system.LocaleUtilities
import com.garmin.camat.thirdparty.infectorpp.LocatorInitializer
import com.garmin.camat.thirdparty.infectorpp.SetupInitializer
import com.garmin.camat.thirdparty.jsoncpp.JsonCppInitializer
import com.garmin.thirdparty.camat.djinni.DjinniInitializer

public class IocSetupBaseInitializer : SetupInitializer {

    companion object {
        /**
         * Runs when the companion is first initialized and adds this class to LocatorInitializer's
         * dependency list.
         */
        init {
            LocatorInitializer.dependencyClasses.add(IocSetupBaseInitializer::class.java)
        }
    }

    override fun create(context: Context) {
        IocContainerIntf.setUp(LocaleUtilities.getInstance())
    }

    /**
     * androidx.startup runs these initializers before create, so BaseContext and the FileSystem
     * paths are already set when setUp is called.
     */
    override fun dependencies(): List<Class<out Initializer<Unit>>> {
        return listOf(
            BaseContextInitializer::class.java,
            FilesystemInitializer::class.java,
            DjinniInitializer::class.java,
            JsonCppInitializer::class.java
        )
    }
}
