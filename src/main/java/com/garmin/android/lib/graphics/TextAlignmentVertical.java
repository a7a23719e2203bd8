package com.garmin.android.lib.graphics;

import androidx.annotation.Keep;

/**
 * Vertical text alignment modes.
 */
@Keep
public enum TextAlignmentVertical {
    /**
     * Declaration order fixes each ordinal, so reordering changes the ordinal values.
     */
    TOP,
    CENTER,
    BOTTOM;
}
