package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Defines the order in which the overlay should be displayed in relation to other overlays.
 */
@Keep
public final class OverlayZOrder {
    /**
     * The default z-order range used for area overlay items.
     */
    @Keep
    @NonNull
    public static final OverlayZOrder DEFAULT_AREA = new OverlayZOrder(OverlayZOrderRange.OVERLAY_RANGE_5, 0);

    /**
     * The default z-order range used for line overlay items.
     */
    @Keep
    @NonNull
    public static final OverlayZOrder DEFAULT_LINE = new OverlayZOrder(OverlayZOrderRange.OVERLAY_RANGE_6, 0);

    /**
     * The default z-order range used for point overlay items.
     */
    @Keep
    @NonNull
    public static final OverlayZOrder DEFAULT_POINT = new OverlayZOrder(OverlayZOrderRange.OVERLAY_RANGE_7, 0);

    /**
     * Each range indicates a different rendering layer for the overlay.
     */
    OverlayZOrderRange mRange;

    /**
     * The depth of the overlay in relation to hierarchical structures.
     */
    int mDepth;

    /**
     * depth defaults to 0, the same as the predefined defaults.
     */
    public OverlayZOrder(@NonNull OverlayZOrderRange range) {
        this(range, 0);
    }

    public OverlayZOrder(@NonNull OverlayZOrderRange range, int depth) {
        mRange = range;
        mDepth = depth;
    }

    public int getDepth() {
        return mDepth;
    }

    @NonNull
    public OverlayZOrderRange getRange() {
        return mRange;
    }

    @NonNull
    @Override
    public String toString() {
        return "OverlayZOrder{" +
                "mRange=" + mRange +
                ",mDepth=" + mDepth +
                "}";
    }
}
