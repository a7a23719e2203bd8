package com.garmin.camat.map.gfx;

import androidx.annotation.Keep;

/**
 * Describes how labels and icons are rotated.
 *
 */
@Keep
public enum RotationBehavior {
    /**
     * Icon and text rotate with map.
     */
    ROTATE,

    /**
     * Icon and text rotate with map but are kept upright.
     */
    ROTATE_FORCE_UP,

    /**
     * Icon and text always render in horizontal orientation regardless of
     * map rotation.
     */
    FORCE_HORIZONTAL
}
