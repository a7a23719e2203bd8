/*
 * Tracks the map overlays created through it and mirrors each add, update and removal onto the
 * Overlays backend by overlay id. Each add method builds the overlay around a fresh id from a
 * counter shared by all controllers. It sets the attributes, stores the overlay in items and then
 * registers it with the backend. Updates through updateLinePoints, updateMarker and updateOverlay,
 * and every removal, act only on overlays still held in items, so overlays already removed or
 * owned elsewhere are ignored. Removal also swaps the overlay's association for an empty
 * AssociatedMapOverlay.
 */
package com.garmin.camat.map.overlay

import androidx.annotation.Keep
import com.garmin.android.lib.base.location.Polyline
import com.garmin.camat.map.MapEnvironment
import com.garmin.camat.map.draw.Map
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

@Keep
class OverlayController(private val overlays: Overlays) {

    /**
     * Held overlays in creation order; the contains checks against this list decide whether an
     * update or removal reaches the backend.
     */
    private val items: MutableList<BaseOverlay> = mutableListOf()

    /**
     * Drives the given map's own Overlays.
     */
    constructor(map: Map) : this(map.overlays)

    /**
     * The lateinit attributes are assigned inside apply before the overlay is stored, so later
     * reads of attributes by update calls do not throw.
     */
    fun addArc(arc: ArcShape, attributes: SolidLineAttributes, zOrder: OverlayZOrder = OverlayZOrder.DEFAULT_LINE): SolidArcOverlay {
        return SolidArcOverlay(nextOverlayId(), arc, zOrder).apply {
            this.attributes = attributes
            items.add(this)
            overlays.addLine(overlay.overlayId, arc, attributes, zOrder)
        }
    }

    fun addLine(line: Polyline, attributes: SolidLineAttributes, zOrder: OverlayZOrder = OverlayZOrder.DEFAULT_LINE): SolidLineOverlay {
        return SolidLineOverlay(nextOverlayId(), line, zOrder).apply {
            this.attributes = attributes
            items.add(this)
            overlays.addLine(overlay.overlayId, line, attributes, zOrder)
        }
    }

    /**
     * Unlike the point update, this does not check items; updateOverlay does that check before
     * calling it. A LineOverlay that is neither solid nor texture matches no branch, and nothing
     * is sent.
     */
    internal fun updateLineAttributes(line: LineOverlay) {
        when (line) {
            is SolidLineOverlay -> overlays.updateLineAttributes(line.overlay.overlayId, line.attributes, line.zOrder)
            is TextureLineOverlay -> overlays.updateLineAttributes(line.overlay.overlayId, line.attributes, line.zOrder)
        }
    }

    /**
     * Pushes the current polyline only while the line is still held, so a removed line never
     * reaches the backend.
     */
    internal fun updateLinePoints(line: LineOverlay) {
        if (items.contains(line)) {
            overlays.updateLinePoints(line.overlay.overlayId, line.polyline)
        }
    }

    /**
     * Arcs go to the same backend line-points call as polylines, passing the arc shape.
     */
    internal fun updateLinePoints(arc: ArcOverlay) {
        if (items.contains(arc)) {
            overlays.updateLinePoints(arc.overlay.overlayId, arc.shape)
        }
    }

    fun addArc(arc: ArcShape, attributes: TextureLineAttributes, zOrder: OverlayZOrder = OverlayZOrder.DEFAULT_LINE): TextureArcOverlay {
        return TextureArcOverlay(nextOverlayId(), arc, zOrder).apply {
            this.attributes = attributes
            items.add(this)
            overlays.addLine(overlay.overlayId, arc, attributes, zOrder)
        }
    }

    fun addLine(line: Polyline, attributes: TextureLineAttributes, zOrder: OverlayZOrder = OverlayZOrder.DEFAULT_LINE): TextureLineOverlay {
        return TextureLineOverlay(nextOverlayId(), line, zOrder).apply {
            this.attributes = attributes
            items.add(this)
            overlays.addLine(overlay.overlayId, line, attributes, zOrder)
        }
    }

    internal fun updateLineAttributes(arc: ArcOverlay) {
        when (arc) {
            is SolidArcOverlay -> overlays.updateLineAttributes(arc.overlay.overlayId, arc.attributes, arc.zOrder)
            is TextureArcOverlay -> overlays.updateLineAttributes(arc.overlay.overlayId, arc.attributes, arc.zOrder)
        }
    }

    fun addMarker(attributes: MarkerAttributes, zOrder: OverlayZOrder = OverlayZOrder.DEFAULT_POINT): MarkerOverlay {
        return MarkerOverlay(nextOverlayId(), zOrder).apply {
            this.attributes = attributes
            items.add(this)
            overlays.addMarker(overlay.overlayId, attributes, zOrder)
        }
    }

    /**
     * The counter lives in the companion, so ids stay unique across every controller, the snapshot
     * one included; the first call yields id 0, the next id 1, and the type part is always 0 here.
     */
    private fun nextOverlayId() = AssociatedMapOverlay(OverlayId(overlayIdCounter.getAndIncrement(), 0), WeakReference(this))

    /**
     * Markers leave the backend through removeMarker, and lines and arcs through removeLine; each
     * overlay is then detached so its later update calls find nothing in items.
     */
    fun clear() {
        items.forEach { overlay ->
            when (overlay) {
                is MarkerOverlay -> overlays.removeMarker(overlay.overlay.overlayId)
                is LineOverlay, is ArcOverlay -> overlays.removeLine(overlay.overlay.overlayId)
            }
            overlay.overlay = AssociatedMapOverlay()
        }
        items.clear()
    }

    /**
     * Returns a new list, so changing it leaves items untouched; the same holds for getLines and
     * getMarkers.
     */
    fun getArcs(): List<ArcOverlay> {
        val list = mutableListOf<ArcOverlay>()
        items.forEach { if (it is ArcOverlay) list.add(it) }
        return list
    }

    fun getLines(): List<LineOverlay> {
        val list = mutableListOf<LineOverlay>()
        items.forEach { if (it is LineOverlay) list.add(it) }
        return list
    }

    fun getMarkers(): List<MarkerOverlay> {
        val list = mutableListOf<MarkerOverlay>()
        items.forEach { if (it is MarkerOverlay) list.add(it) }
        return list
    }

    /**
     * The backend call reads the overlay id before the association is reset, so the reset has to
     * come last.
     */
    fun removeArc(arc: ArcOverlay) {
        if (items.contains(arc)) {
            overlays.removeLine(arc.overlay.overlayId)
            items.remove(arc)
            arc.overlay = AssociatedMapOverlay()
        }
    }

    fun removeLine(line: LineOverlay) {
        if (items.contains(line)) {
            overlays.removeLine(line.overlay.overlayId)
            items.remove(line)
            line.overlay = AssociatedMapOverlay()
        }
    }

    fun removeMarker(marker: MarkerOverlay) {
        if (items.contains(marker)) {
            overlays.removeMarker(marker.overlay.overlayId)
            items.remove(marker)
            marker.overlay = AssociatedMapOverlay()
        }
    }

    internal fun updateMarker(marker: MarkerOverlay) {
        if (items.contains(marker)) {
            // Every held marker came in through addMarker, which sets its attributes first.
            overlays.updateMarker(marker.overlay.overlayId, marker.attributes!!, marker.zOrder)
        }
    }

    /**
     * Routes a held overlay to the matching update: markers to updateMarker, lines and arcs to
     * their attribute updates.
     */
    internal fun updateOverlay(overlay: BaseOverlay) {
        if (items.contains(overlay)) {
            when (overlay) {
                is MarkerOverlay -> updateMarker(overlay)
                is LineOverlay -> updateLineAttributes(overlay)
                is ArcOverlay -> updateLineAttributes(overlay)
            }
        }
    }

    companion object {
        /**
         * Shared id source for all OverlayController instances.
         */
        private var overlayIdCounter = AtomicLong(0)

        // Controller for the overlays of a map snapshot, created on first use.
        val mapSnapshotOverlays: OverlayController by lazy {
            // Built from a new snapshot's Overlays, separate from any live map's overlays.
            OverlayController(MapEnvironment.get().createSnapshot().overlays)
        }
    }
}
