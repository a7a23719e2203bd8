package com.garmin.camat.map.gfx;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Gradient reference - a mapping between a position on the gradient (a
 * normalized value in the [0,1] range) and a specific color.
 *
 */
@Keep
public final class GradientReference {

    /**
     * The color position (between [0,1]).
     */
    float mColorLevel;

    /**
     * The color.
     */
    Integer mColor;


    /**
     * Constructor.
     *
     * @param colorLevel
     *            the color level.
     * @param color
     *            the color.
     */
    public GradientReference(final float colorLevel, @NonNull final Integer color) {
        // Nothing checks the range: a level outside [0,1] is stored as given, and so is a null
        // color despite @NonNull.
        mColorLevel = colorLevel;
        mColor = color;
    }

    /**
     * Returns the color.
     *
     * @return the color.
     */
    @NonNull
    public Integer getColor() {
        return mColor;
    }

    /**
     * Returns the color level (between [0,1]).
     *
     * @return the color level.
     */
    public float getColorLevel() {
        return mColorLevel;
    }

    @Override
    public String toString() {
        // The color prints as a signed decimal int, so 0xFFFFFFFF appears as -1.
        return "GradientReference{mColorLevel=" + mColorLevel + ",mColor=" + mColor + "}";
    }
}
