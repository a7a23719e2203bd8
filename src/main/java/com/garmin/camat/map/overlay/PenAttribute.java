package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Defines the visual attributes for a pen that will be applied to line overlays.
 */
@Keep
public final class PenAttribute {
    /**
     * The width in pixels at a 402dpi.
     */
    double mWidth;
    /**
     * The encoded color value (ARGB) for the pen used when drawing the line.
     */
    @NonNull Integer mColor;

    /**
     * width is in pixels at 402dpi, and color is a boxed ARGB int; for example, 0xFF0000FF is
     * opaque blue. Neither value is checked.
     */
    public PenAttribute(double width, @NonNull Integer color) {
        mWidth = width;
        mColor = color;
    }

    @NonNull
    public Integer getColor() {
        return mColor;
    }

    public double getWidth() {
        return mWidth;
    }

    @NonNull
    @Override
    public String toString() {
        return "PenAttribute{" +
                "mWidth=" + mWidth +
                ",mColor=" + mColor +
                "}";
    }
}
