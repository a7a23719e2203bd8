package com.garmin.android.lib.graphics;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * A text with its font and color, as CanvasRenderer.drawLabel draws it. Written from its caller;
 * the constructor's argument order is not stated by any file.
 */
@Keep
public final class Label {
    public Label(@NonNull String text, @NonNull Font font, @ColorInt int color) {
        this.mText = text;
        this.mFont = font;
        this.mColor = color;
    }

    String mText;
    Font mFont;
    int mColor;

    public @NonNull String getText() {
        return mText;
    }

    public @NonNull Font getFont() {
        return mFont;
    }

    public @ColorInt int getColor() {
        return mColor;
    }

    @Override
    public @NonNull String toString() {
        return "Label{"
                + "mText=" + mText
                + ",mFont=" + mFont
                + ",mColor=" + mColor
                + "}";
    }
}
