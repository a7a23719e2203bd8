/*
 * Line overlay with solid line attributes; OverlayController.addLine sets them right after
 * construction, so earlier reads throw.
 */
package com.garmin.camat.map.overlay

import com.garmin.android.lib.base.location.Polyline

class SolidLineOverlay internal constructor(overlay: AssociatedMapOverlay, polyline: Polyline, zOrder: OverlayZOrder)
    : LineOverlay(overlay, polyline, zOrder) {

    lateinit var attributes: SolidLineAttributes
}
