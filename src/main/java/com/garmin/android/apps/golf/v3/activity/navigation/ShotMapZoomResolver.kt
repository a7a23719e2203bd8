/*
 * Adapts the shot map view model to an Int-to-value function that passes each zoom level to
 * resolveBoundaryValue.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel

class ShotMapZoomResolver(
    private val shotMapViewModel: ShotMapViewModel
) : (Int) -> Any? {
    override fun invoke(zoomLevel: Int): Any? {
        return shotMapViewModel.resolveBoundaryValue(zoomLevel)
    }
}
