package com.garmin.android.lib.graphics;

import androidx.annotation.Keep;

/**
 * Horizontal text alignment modes.
 */
@Keep
public enum TextAlignmentHorizontal {
    /**
     * Declaration order fixes each ordinal, so reordering changes the ordinal values.
     */
    LEFT,
    CENTER,
    RIGHT,
    /**
     * Horizontally centered, with wrapping.
     */
    CENTER_WRAP;
}
