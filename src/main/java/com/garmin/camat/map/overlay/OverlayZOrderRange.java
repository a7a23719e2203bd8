package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;

/**
 * Defines the range of z-order values that can be applied for overlay items.
 */
@Keep
public enum OverlayZOrderRange {
    /**
     * The first available overlay z-order layer range.
     */
    OVERLAY_RANGE_1,
    /**
     * The second available overlay z-order layer range.
     */
    OVERLAY_RANGE_2,
    /**
     * The third available overlay z-order layer range.
     */
    OVERLAY_RANGE_3,
    /**
     * The fourth available overlay z-order layer range.
     */
    OVERLAY_RANGE_4,
    /**
     * The fifth available overlay z-order layer range.
     */
    OVERLAY_RANGE_5,
    /**
     * The sixth available overlay z-order layer range.
     */
    OVERLAY_RANGE_6,
    /**
     * The seventh available overlay z-order layer range.
     */
    OVERLAY_RANGE_7,
    /**
     * The eighth available overlay z-order layer range.
     */
    OVERLAY_RANGE_8
}
