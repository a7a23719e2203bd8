/*
 * Arc overlay with solid line attributes, which OverlayController.addArc sets before storing it.
 */
package com.garmin.camat.map.overlay

class SolidArcOverlay internal constructor(overlay: AssociatedMapOverlay, shape: ArcShape, zOrder: OverlayZOrder)
    : ArcOverlay(overlay, shape, zOrder) {

    lateinit var attributes: SolidLineAttributes
}
