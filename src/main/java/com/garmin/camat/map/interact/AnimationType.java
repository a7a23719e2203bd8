package com.garmin.camat.map.interact;

import androidx.annotation.Keep;

/**
 * Specifies how something will be changed.
 *
 */
@Keep
public enum AnimationType {
    /**
     * Specifies that the change should immediately occur.
     */
    NONE,

    /**
     * Specifies that the change should animate using a default animation.
     */
    DEFAULT
}
