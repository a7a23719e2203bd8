/*
 * Abstract overlay holding a Polyline alongside BaseOverlay's association and z-order.
 */
package com.garmin.camat.map.overlay

import com.garmin.android.lib.base.location.Polyline

abstract class LineOverlay(
    overlay: AssociatedMapOverlay,
    val polyline: Polyline,
    zOrder: OverlayZOrder
) : BaseOverlay(overlay, zOrder)
