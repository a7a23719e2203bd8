package com.google.firebase;

import androidx.compose.ui.graphics.vector.PathBuilder;

/**
 * Path steps that some icon vectors import under this name; not part of Firebase.
 */
public final class c {
    private c() {}

    /**
     * close, then a new subpath at (x, y) that starts with horizontalLineToRelative(dx).
     */
    public static void h(PathBuilder builder, float x, float y, float dx) {
        builder.close();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
    }

    /**
     * An absolute line, then offsets along y and x.
     */
    public static void i(PathBuilder builder, float x, float y, float dy, float dx) {
        builder.lineTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
    }
}
