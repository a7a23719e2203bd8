/*
 * Builds a point-label copy of MarkerAttributes with chosen fields replaced and the rest taken
 * from the receiver, e.g. copyMarkerAttributes(rotation = 90f) keeps position, symbol and text.
 */
package com.garmin.camat.map.overlay

import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.gfx.CollisionDetectionControl
import com.garmin.camat.map.gfx.RotationBehavior

fun MarkerAttributes.copyMarkerAttributes(
    position: Position = this.position,
    rotation: Float = this.rotation,
    rotationBehavior: RotationBehavior = this.rotationBehavior,
    symbol: SymbolAttributes? = this.symbol,
    text: TextAttributes? = this.text,
    secondaryText: TextAttributes? = this.secondaryText,
    labelBackground: LabelBackgroundAttributes? = this.labelBackground,
    collisionDetectionControl: CollisionDetectionControl = this.collisionDetectionControl
) : MarkerAttributes {
    // Line labels are refused because the copy has no lineStartPosition parameter and would lose
    // it.
    if (this.lineStartPosition != null) {
        throw IllegalStateException("Cannot copy point label MarkerAttributes from line label")
    }
    // This constructor form sets lineStartPosition to null.
    return MarkerAttributes(
        position,
        rotation,
        rotationBehavior,
        symbol,
        text,
        secondaryText,
        labelBackground,
        collisionDetectionControl
    )
}
