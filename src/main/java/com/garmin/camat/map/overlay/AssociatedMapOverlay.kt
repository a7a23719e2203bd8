/*
 * Ties an overlay id to its controller through a weak reference, so holding this does not keep the
 * controller alive.
 */
package com.garmin.camat.map.overlay

import java.lang.ref.WeakReference

data class AssociatedMapOverlay(val overlayId: OverlayId, val overlayOwner: WeakReference<OverlayController>) {
    // Invalid id and no owner.
    constructor () : this(overlayId = OverlayId(-1L, 0), overlayOwner = WeakReference (null))
}
