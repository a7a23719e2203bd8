package androidx.compose.material;

import androidx.compose.ui.layout.Placeable;

/**
 * The centring offsets that the layout code calls under this name (not part of material).
 */
public final class f_2 {
    private f_2() {}

    /** The x offset that centres the placeable's width in size: (size - width) / divisor. */
    public static int a(int size, Placeable placeable, int divisor) {
        return (size - placeable.getWidth()) / divisor;
    }

    /** The y offset that centres the placeable's height in size: (size - height) / divisor. */
    public static int g(int size, Placeable placeable, int divisor) {
        return (size - placeable.getHeight()) / divisor;
    }
}
