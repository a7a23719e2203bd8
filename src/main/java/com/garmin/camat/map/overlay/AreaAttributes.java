package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Defines the visual attributes of an area overlay.
 */
@Keep
public final class AreaAttributes {
    /**
     * The encoded color value (ARGB) for the area overlay's fill.
     */
    @NonNull Integer mFillColor;

    /**
     * This optional field allows defining a visual border to area overlays.
     */
    @Nullable PenAttribute mBorder;

    /**
     * Leaves the border null, so the area gets a fill and no border.
     */
    public AreaAttributes(@NonNull Integer fillColor) {
        this(fillColor, null);
    }

    /**
     * fillColor is a boxed ARGB int. For example, 0x80FF0000 is red at about half opacity, with
     * alpha 0x80 out of 0xFF.
     */
    public AreaAttributes(@NonNull Integer fillColor, @Nullable PenAttribute border) {
        mFillColor = fillColor;
        mBorder = border;
    }

    @Nullable
    public PenAttribute getBorder() {
        return mBorder;
    }

    @NonNull
    public Integer getFillColor() {
        return mFillColor;
    }

    @NonNull
    @Override
    public String toString() {
        return "AreaAttributes{" +
                "mFillColor=" + mFillColor +
                ",mBorder=" + mBorder +
                "}";
    }
}
