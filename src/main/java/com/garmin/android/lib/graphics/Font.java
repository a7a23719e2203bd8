package com.garmin.android.lib.graphics;

import android.graphics.Typeface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * A typeface and its point size, as CanvasRenderer.setTextFont applies them to the text paint.
 * Written from its caller; the constructor's argument order is not stated by any file.
 */
@Keep
public final class Font {
    public Font(@NonNull Typeface typeface, float pointSize) {
        this.mTypeface = typeface;
        this.mPointSize = pointSize;
    }

    Typeface mTypeface;
    float mPointSize;

    public @NonNull Typeface getTypeface() {
        return mTypeface;
    }

    /**
     * Unscaled; CanvasRenderer multiplies it by the screen scale factor.
     */
    public float getPointSize() {
        return mPointSize;
    }

    @Override
    public @NonNull String toString() {
        return "Font{"
                + "mTypeface=" + mTypeface
                + ",mPointSize=" + mPointSize
                + "}";
    }
}
