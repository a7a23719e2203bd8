/*
 * Abstract overlay carrying an ArcShape on top of BaseOverlay's association and z-order.
 */
package com.garmin.camat.map.overlay

abstract class ArcOverlay(
    overlay: AssociatedMapOverlay,
    val shape: ArcShape,
    order: OverlayZOrder
) : BaseOverlay(overlay, order)
