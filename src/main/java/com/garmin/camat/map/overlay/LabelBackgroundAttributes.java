package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Defines the visual style for a label's background overlay.
 */
@Keep
public final class LabelBackgroundAttributes {
    /**
     * The visual style of the label background.
     */
    AreaAttributes mStyle;

    /**
     * The corner radius of the label background expressed in pixels at a 402dpi.
     */
    Double mCornerRadius;

    /**
     * The horizontal padding expresses the margin between the text frame and the edges of the label background
     * expressed in pixels at a 402dpi.
     * <p>
     * In case a corner radius has been set, please provide enough space to ensure at least the first character is not
     * drawn on the rounded area of the corner.
     * </p>
     */
    double mHorizontalPadding;

    /**
     * The vertical padding expresses the margin between the text frame and the edges of the label background.
     * expressed in pixels at a 402 dpi.
     */
    double mVerticalPadding;

    /**
     * Leaves cornerRadius null, meaning no corner radius is set. The paddings still apply.
     */
    public LabelBackgroundAttributes(@NonNull AreaAttributes style, double horizontalPadding, double verticalPadding) {
        this(style, null, horizontalPadding, verticalPadding);
    }

    /**
     * Both paddings are in pixels at 402dpi. With a corner radius of 8 and a horizontal padding of
     * 12, the first character starts 12 px in, clear of the 8 px rounded corner.
     */
    public LabelBackgroundAttributes(@NonNull AreaAttributes style, @Nullable Double cornerRadius, double horizontalPadding, double verticalPadding) {
        mStyle = style;
        mCornerRadius = cornerRadius;
        mHorizontalPadding = horizontalPadding;
        mVerticalPadding = verticalPadding;
    }

    @Nullable
    public Double getCornerRadius() {
        return mCornerRadius;
    }

    public double getHorizontalPadding() {
        return mHorizontalPadding;
    }

    @NonNull
    public AreaAttributes getStyle() {
        return mStyle;
    }

    public double getVerticalPadding() {
        return mVerticalPadding;
    }

    @NonNull
    @Override
    public String toString() {
        return "LabelBackgroundAttributes{" +
                "mStyle=" + mStyle +
                ",mCornerRadius=" + mCornerRadius +
                ",mHorizontalPadding=" + mHorizontalPadding +
                ",mVerticalPadding=" + mVerticalPadding +
                "}";
    }
}
