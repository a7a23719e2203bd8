package com.google.firebase;

import androidx.compose.ui.graphics.vector.PathBuilder;

/**
 * Path steps that some icon vectors import under this name; not part of Firebase.
 */
public final class c {
    private c() {}

    /**
     * A new builder at moveTo(x, y), then horizontalLineToRelative(dx): HealthSnapshot's lowest
     * text line starts at (6, 16.857) and runs 5.143 right before curving round the heart's gap.
     */
    public static PathBuilder c(float x, float y, float dx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        return builder;
    }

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
