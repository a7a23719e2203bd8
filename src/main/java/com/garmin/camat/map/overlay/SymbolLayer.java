/*
 * Holds a reference to one symbol, made of an atlas page name, a symbol name and a scale. It gives
 * value equality over all three fields, so two instances built from the same arguments compare
 * equal and hash alike.
 */
package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public final class SymbolLayer {
    String mAtlasPageName;
    String mSymbolName;
    float mScale;

    public SymbolLayer(@NonNull String atlasPageName, @NonNull String symbolName, float scale) {
        mAtlasPageName = atlasPageName;
        mSymbolName = symbolName;
        mScale = scale;
    }

    @Override
    public boolean equals(final @Nullable Object other) {
        // A null argument fails instanceof, so equals(null) returns false instead of throwing.
        if (!(other instanceof SymbolLayer)) {
            return false;
        }

        final SymbolLayer o = (SymbolLayer) other;
        // The names are compared with String.equals, which needs both fields to be non-null; the
        // scale is compared with ==.
        return this.mAtlasPageName.equals(o.mAtlasPageName)
                && this.mSymbolName.equals(o.mSymbolName)
                && this.mScale == o.mScale;
    }

    public @NonNull String getAtlasPageName() {
        return mAtlasPageName;
    }

    public float getScale() {
        return mScale;
    }

    public @NonNull String getSymbolName() {
        return mSymbolName;
    }

    @Override
    public int hashCode() {
        // Uses 17 as the seed and 31 as the multiplier, so the order of fields changes the result.
        int hash = 17;
        hash = hash * 31 + this.mAtlasPageName.hashCode();
        hash = hash * 31 + this.mSymbolName.hashCode();
        // floatToIntBits turns the scale's bit pattern into an int; for example, 1.0f adds
        // 0x3F800000 before any overflow wraps.
        hash = hash * 31 + Float.floatToIntBits(this.mScale);
        return hash;
    }

    @Override
    public String toString() {
        return "SymbolLayer{"
                + "mAtlasPageName=" + mAtlasPageName + ","
                + "mSymbolName=" + mSymbolName + ","
                + "mScale=" + mScale
                + "}";
    }
}
