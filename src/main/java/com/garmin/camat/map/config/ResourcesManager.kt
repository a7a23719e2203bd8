/*
 * Extracts and verifies the "map" resources on an IO coroutine, then on the main thread sets an
 * availability flag and fires an event. Resources getters expose that flag and that event to
 * callers. Each call to startResourceExtraction launches a new extraction.
 */
package com.garmin.camat.map.config

import android.content.Context
import com.garmin.android.lib.base.event.Event
import com.garmin.android.lib.base.system.Logger
import com.garmin.android.lib.base.system.ResourceExtractor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Resource manager class */
internal object ResourcesManager : Resources() {
    private val resourcesAvailable = AtomicBoolean(false)
    private val resourcesEvent: Event<Unit> = Event()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    fun startResourceExtraction(context: Context) {
        scope.launch {
            val resourceExtractor = ResourceExtractor(context, "map")
            Logger.logVerbose("ResourcesManager", "Extracting map resources")
            val resourcesExtracted = resourceExtractor.extractAndVerifyAllResources()
            if (resourcesExtracted) {
                Logger.logVerbose("ResourcesManager", "Map resources extracted")

                // The flag is set before notify, so a listener that reads getResourcesAvailable
                // from the event sees true.
                withContext(Dispatchers.Main) {
                    resourcesAvailable.set(true)
                    resourcesEvent.notify(Unit)
                }
            } else {
                // The exception is thrown inside the launched coroutine, not to the caller of
                // startResourceExtraction. The flag stays false and no event is sent.
                throw RuntimeException("Failed to extract map resources")
            }
        }
    }

    override fun getResourcesAvailable(): Boolean = resourcesAvailable.get()

    override fun getResourcesAvailableEvent(): Event<Unit> = resourcesEvent
}
