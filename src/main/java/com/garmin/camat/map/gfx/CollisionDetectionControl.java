package com.garmin.camat.map.gfx;

import androidx.annotation.Keep;

/**
 * ALWAYS_VISIBLE and DOES_NOT_PARTICIPATE both stay visible; only collision participation differs.
 */
@Keep
public enum CollisionDetectionControl {
    /**
     * The symbol is always rendered.
     */
    ALWAYS_VISIBLE,

    /**
     * The symbol will be drawn if screen real estate is available.
     */
    NORMAL,

    /**
     * This layer does not participate in collision and the layer is always
     * visible.
     */
    DOES_NOT_PARTICIPATE
}
