package com.garmin.camat.map.draw

import androidx.lifecycle.ViewModel
import com.garmin.android.lib.base.location.Position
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

    /** The map's view (centre, rotation, zoom) last saved for each hole, as long as this view model lives. */
    private val cameraPositions = HashMap<Int, Triple<Position, Double, Double>>()

    /** Keeps the map's current view as the hole's view, for [showHole] to bring back. */
    fun saveCameraPosition(hole: Int) {
        val viewControl = map.viewControl
        cameraPositions[hole] = Triple(viewControl.center, viewControl.rotation, viewControl.zoom)
    }

    /** Brings the map back to the view last saved for the hole; nothing changes for a hole without one. */
    fun showHole(hole: Int) {
        val (center, rotation, zoom) = cameraPositions[hole] ?: return
        map.viewControl.setView(center, rotation, zoom)
    }
}
