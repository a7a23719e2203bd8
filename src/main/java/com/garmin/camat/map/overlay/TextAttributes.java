/*
 * Bundles everything needed to draw one text label: the string, its body and halo colours, font
 * size, horizontal and vertical alignment, and padding on each axis. It has no equals or hashCode,
 * so two instances compare by reference only.
 */
package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.graphics.TextAlignmentHorizontal;
import com.garmin.android.lib.graphics.TextAlignmentVertical;

@Keep
public final class TextAttributes {
    String mString;
    /**
     * The colour is kept boxed as an Integer, and the constructor stores whatever is passed
     * without checking it.
     */
    Integer mBodyColor;
    /**
     * This is the only nullable field; it stays null when the seven-argument constructor is used.
     */
    Integer mHaloColor;
    float mFontSize;
    TextAlignmentHorizontal mHorizontalAlignment;
    TextAlignmentVertical mVerticalAlignment;
    float mHorizontalPadding;
    float mVerticalPadding;

    public TextAttributes(@NonNull String string, @NonNull Integer bodyColor, @Nullable Integer haloColor, float fontSize, @NonNull TextAlignmentHorizontal horizontalAlignment, @NonNull TextAlignmentVertical verticalAlignment, float horizontalPadding, float verticalPadding) {
        mString = string;
        mBodyColor = bodyColor;
        mHaloColor = haloColor;
        mFontSize = fontSize;
        mHorizontalAlignment = horizontalAlignment;
        mVerticalAlignment = verticalAlignment;
        mHorizontalPadding = horizontalPadding;
        mVerticalPadding = verticalPadding;
    }

    /**
     * Same as the full constructor but without a halo colour: it delegates with null in the halo
     * position, and every other argument keeps its order.
     */
    public TextAttributes(@NonNull String string, @NonNull Integer bodyColor, float fontSize, @NonNull TextAlignmentHorizontal horizontalAlignment, @NonNull TextAlignmentVertical verticalAlignment, float horizontalPadding, float verticalPadding) {
        this(string, bodyColor, null, fontSize, horizontalAlignment, verticalAlignment, horizontalPadding, verticalPadding);
    }

    public @NonNull Integer getBodyColor() {
        return mBodyColor;
    }

    public float getFontSize() {
        return mFontSize;
    }

    /**
     * Callers must handle null here, since either constructor can leave it unset.
     */
    public @Nullable Integer getHaloColor() {
        return mHaloColor;
    }

    public @NonNull TextAlignmentHorizontal getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public float getHorizontalPadding() {
        return mHorizontalPadding;
    }

    public @NonNull String getString() {
        return mString;
    }

    public @NonNull TextAlignmentVertical getVerticalAlignment() {
        return mVerticalAlignment;
    }

    public float getVerticalPadding() {
        return mVerticalPadding;
    }

    @Override
    public String toString() {
        // A missing halo colour prints as "null" through string concatenation.
        return "TextAttributes{"
                + "mString=" + mString + ","
                + "mBodyColor=" + mBodyColor + ","
                + "mHaloColor=" + mHaloColor + ","
                + "mFontSize=" + mFontSize + ","
                + "mHorizontalAlignment=" + mHorizontalAlignment + ","
                + "mVerticalAlignment=" + mVerticalAlignment + ","
                + "mHorizontalPadding=" + mHorizontalPadding + ","
                + "mVerticalPadding=" + mVerticalPadding
                + "}";
    }
}
