/*
 * Holds a marker's position, rotation, symbol, texts, label background and collision settings,
 * handed on to MarkerAttributesBase. The two secondary constructors fill in defaults and funnel
 * through the eight-argument form into the primary one, which alone accepts lineStartPosition.
 */
package com.garmin.camat.map.overlay

import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.gfx.CollisionDetectionControl
import com.garmin.camat.map.gfx.RotationBehavior

/**
 * A non-null lineStartPosition is what copyMarkerAttributes rejects as a line label.
 */
class MarkerAttributes constructor(
    position: Position,
    rotation: Float,
    rotationBehavior: RotationBehavior,
    lineStartPosition: Position?,
    symbol: SymbolAttributes?,
    text: TextAttributes?,
    secondaryText: TextAttributes?,
    labelBackground: LabelBackgroundAttributes?,
    collisionDetectionControl: CollisionDetectionControl
) : MarkerAttributesBase(
    position,
    rotation,
    rotationBehavior,
    lineStartPosition,
    symbol,
    text,
    secondaryText,
    labelBackground,
    collisionDetectionControl) {
    /**
     * Simple marker form: e.g. MarkerAttributes(pos, symbol = s) gives rotation 0f, ROTATE, no
     * text, secondary text or background, and NORMAL collision.
     */
    constructor(
        position: Position,
        rotation: Float = 0f,
        symbol: SymbolAttributes?,
        text: TextAttributes? = null,
        collisionDetectionControl: CollisionDetectionControl = CollisionDetectionControl.NORMAL
    ) : this(
        position,
        rotation,
        RotationBehavior.ROTATE,
        symbol,
        text,
        null,
        null,
        collisionDetectionControl,
    )

    /**
     * Point form: passes null as lineStartPosition.
     */
    constructor(
        position: Position,
        rotation: Float,
        rotationBehavior: RotationBehavior,
        symbol: SymbolAttributes?,
        text: TextAttributes?,
        secondaryText: TextAttributes?,
        labelBackground: LabelBackgroundAttributes?,
        collisionDetectionControl: CollisionDetectionControl
    ) : this(
        position,
        rotation,
        rotationBehavior,
        null,
        symbol,
        text,
        secondaryText,
        labelBackground,
        collisionDetectionControl
    )
}
