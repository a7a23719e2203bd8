/*
 * Turns on rotation in the map view configuration of the given map view model.
 */
package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.camat.map.draw.MapViewModel

private fun allowMapRotation(mapViewModel: MapViewModel) {
    mapViewModel.map.apply {
        viewConfig.setAllowRotate(true)
    }
}
