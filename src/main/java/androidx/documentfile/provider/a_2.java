package androidx.documentfile.provider;

import androidx.compose.ui.graphics.vector.PathBuilder;

/**
 * Small shared helpers that the code calls under this name.
 */
public final class a_2 {
    private a_2() {}

    /** One step of a generated message hash: {@code (hash * m + field) * n}. */
    public static int a(int hash, int m, int field, int n) {
        return (hash * m + field) * n;
    }

    /** moveTo(x, y), then lineToRelative(dx, dy); the path steps that some icon vectors take. */
    public static PathBuilder c(float x, float y, float dx, float dy) {
        return new PathBuilder().moveTo(x, y).lineToRelative(dx, dy);
    }

    /** lineTo(x1, y1), then lineTo(x2, y2). */
    public static void s(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1).lineTo(x2, y2);
    }
}
