/*
 * Concrete marker overlay whose attributes start null and can be assigned after construction.
 */
package com.garmin.camat.map.overlay

class MarkerOverlay(
    overlay: AssociatedMapOverlay,
    zOrder: OverlayZOrder
) : BaseOverlay(overlay, zOrder) {
    var attributes: MarkerAttributes? = null
}
