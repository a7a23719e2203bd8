package com.garmin.camat.map.draw

import androidx.lifecycle.ViewModel
import com.garmin.camat.map.MapEnvironment
import com.garmin.camat.map.overlay.OverlayController

/**
 * View Model holding a @[Map] and its @[OverlayController].
 */
open class MapViewModel: ViewModel() {
    /**
     * Name of the map.
     */
    val mapName = "root_map"

    /**
     * Lazy @[Map] with the [mapName] using the @[MapEnvironment] to create a new map.
     */
    open val map: Map by lazy {
        // Created only on first access, once per view model, so it lives as long as the ViewModel.
        MapEnvironment.get().createMap(mapName)
    }

    /**
     * Controller for Map Overlays.
     */
    val overlayController by lazy {
        // First access also creates the map.
        OverlayController(map)
    }
}
