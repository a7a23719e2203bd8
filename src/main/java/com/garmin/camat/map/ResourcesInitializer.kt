/*
 * Starts background extraction of the map resources through ResourcesManager at app startup, after
 * LocatorInitializer has been initialized.
 */
package com.garmin.camat.map

import android.content.Context
import androidx.startup.Initializer
import com.garmin.camat.map.config.ResourcesManager
import com.garmin.camat.thirdparty.infectorpp.LocatorInitializer

class ResourcesInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ResourcesManager.startResourceExtraction(context)
    }
    override fun dependencies() = listOf(
        LocatorInitializer::class.java,
        )
}
