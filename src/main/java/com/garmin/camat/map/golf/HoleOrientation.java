package com.garmin.camat.map.golf;

import androidx.annotation.Keep;

/**
 * Associates an orientation with a hole to establish typical up, down, left and
 * right.
 *
 */
@Keep
public enum HoleOrientation {
    /**
     * The green is up (top of the screen).
     */
    GREEN_UP,

    /**
     * The hole runs from left to right.
     */
    LEFT_TO_RIGHT,

    /**
     * The hole runs from right to left.
     */
    RIGHT_TO_LEFT
}
