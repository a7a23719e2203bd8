package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Defines the visual attributes for a symbol attached to a marker.
 * <p>
 * A symbol is composed of one or more layers.
 * </p>
 */
@Keep
public final class SymbolAttributes {
    /**
     * The scale of symbol. Defined as percent, with 1.0f being at the original size.
     */
    float mScale;

    /**
     * The opacity of the symbol. Defined from [0.0, 1.0], where 1.0 = opaque and 0.0 = transparent.
     */
    float mOpacity;

    /**
     * The layers that make up the symbol.
     */
    @NonNull ArrayList<SymbolLayer> mLayers;

    /**
     * A unique identifier indicating the size category that should be used for the marker.
     * Identifiers can be relative to others (e.g. small, medium, large), or be a physical measurement descriptor (e.g. 10m, 22kn).
     * Defined as optional.
     */
    @Nullable String mSizeId;

    /**
     * Same as the full form with sizeId null, so no size category is set.
     */
    public SymbolAttributes(float scale, float opacity, @NonNull ArrayList<SymbolLayer> layers) {
        this(scale, opacity, layers, null);
    }

    /**
     * Values are stored unchecked. Scale 1.0 is original size, so 0.5 draws the symbol at half
     * size. Opacity is meant to stay in [0.0, 1.0]. The layers list is kept by reference, not
     * copied.
     */
    public SymbolAttributes(float scale, float opacity, @NonNull ArrayList<SymbolLayer> layers, @Nullable String sizeId) {
        mScale = scale;
        mOpacity = opacity;
        mLayers = layers;
        mSizeId = sizeId;
    }

    @NonNull
    public ArrayList<SymbolLayer> getLayers() {
        return mLayers;
    }

    public float getOpacity() {
        return mOpacity;
    }

    public float getScale() {
        return mScale;
    }

    @Nullable
    public String getSizeId() {
        return mSizeId;
    }

    @NonNull
    @Override
    public String toString() {
        return "SymbolAttributes{" +
                "mScale=" + mScale +
                ",mOpacity=" + mOpacity +
                ",mLayers=" + mLayers +
                ",mSizeId=" + mSizeId +
                "}";
    }
}
