package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.camat.map.gfx.GradientReference;

import java.util.ArrayList;

/**
 * Defines the visual style for gradient line overlays.
 */
@Keep
public final class GradientLineAttributes {
    /**
     * The width for the line overlay in screen pixels (at a 402dpi).
     */
    double mWidth;

    /**
     * The data id for the overlay's color gradient scheme.
     */
    byte mColorDataId;

    /**
     * A description of possible colors used along the line.
     */
    @NonNull ArrayList<GradientReference> mColorScheme;

    /**
     * colorScheme is kept by reference, not copied, so later changes to the list show through
     * getColorScheme. colorDataId is a byte, limited to -128..127.
     */
    public GradientLineAttributes(double width, byte colorDataId, @NonNull ArrayList<GradientReference> colorScheme) {
        mWidth = width;
        mColorDataId = colorDataId;
        mColorScheme = colorScheme;
    }

    public byte getColorDataId() {
        return mColorDataId;
    }

    @NonNull
    public ArrayList<GradientReference> getColorScheme() {
        return mColorScheme;
    }

    public double getWidth() {
        return mWidth;
    }

    @NonNull
    @Override
    public String toString() {
        return "GradientLineAttributes{" +
                "mWidth=" + mWidth +
                ",mColorDataId=" + mColorDataId +
                ",mColorScheme=" + mColorScheme +
                "}";
    }
}
