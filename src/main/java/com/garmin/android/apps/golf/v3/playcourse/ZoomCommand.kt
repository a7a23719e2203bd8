/*
 * A Runnable that acts on the map's view control. Kind 0 zooms in and kind 1 zooms out, each with
 * default animation after running a caller block. Other kinds apply zoom limits. The primary
 * constructor is private, so each secondary constructor fixes which argument type goes with which
 * kind.
 */
package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.interact.AnimationType
import com.garmin.camat.map.interact.ViewControl
import com.garmin.camat.map.interact.ZoomLimits

/**
 * Map view command: 0 zooms in, 1 zooms out (each after running the given block),
 * any other [kind] applies the given zoom limits.
 */
class ZoomCommand private constructor(
    val kind: Int,
    val mapViewModel: MapViewModel,
    val argument: Any
) : Runnable {

    constructor(mapViewModel: MapViewModel, zoomLimits: ZoomLimits) : this(2, mapViewModel, zoomLimits)

    /**
     * The caller picks the kind; 0 and 1 give the zoom direction.
     */
    constructor(block: () -> Unit, mapViewModel: MapViewModel, kind: Int) : this(kind, mapViewModel, block)

    override fun run() {
        when (kind) {
            // The block runs before the zoom is requested.
            0 -> {
                (argument as () -> Any?).invoke()
                mapViewModel.map.viewControl.zoomIn(AnimationType.DEFAULT)
            }
            1 -> {
                (argument as () -> Any?).invoke()
                mapViewModel.map.viewControl.zoomOut(AnimationType.DEFAULT)
            }
            else -> {
                val zoomLimits = argument as ZoomLimits
                val viewControl: ViewControl = mapViewModel.map.viewControl
                // Limits are assigned only when they are not equal to the current ones, so an
                // unchanged value is never written back.
                if (viewControl.zoomLimits != zoomLimits) {
                    viewControl.zoomLimits = zoomLimits
                }
            }
        }
    }
}
