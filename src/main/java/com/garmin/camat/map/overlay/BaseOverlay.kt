/*
 * Common overlay base with a reassignable map association and a fixed z-order.
 */
package com.garmin.camat.map.overlay

abstract class BaseOverlay(
    var overlay: AssociatedMapOverlay,
    val zOrder: OverlayZOrder
)
