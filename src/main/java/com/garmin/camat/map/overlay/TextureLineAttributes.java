/*
 * Describes a line drawn with a texture taken from an atlas page, with an optional width and an
 * optional size identifier. It has no equals or hashCode.
 */
package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public final class TextureLineAttributes {
    String mAtlasPageName;
    String mImageName;
    /**
     * Boxed so that null can stand for "not given"; the two-argument constructor leaves both this
     * and mSizeId null.
     */
    Double mWidth;
    String mSizeId;

    public TextureLineAttributes(@NonNull String atlasPageName, @NonNull String imageName, @Nullable Double width, @Nullable String sizeId) {
        mAtlasPageName = atlasPageName;
        mImageName = imageName;
        mWidth = width;
        mSizeId = sizeId;
    }

    public TextureLineAttributes(@NonNull String atlasPageName, @NonNull String imageName) {
        // Delegates with null width and null size id.
        this(atlasPageName, imageName, null, null);
    }

    public @NonNull String getAtlasPageName() {
        return mAtlasPageName;
    }

    public @NonNull String getImageName() {
        return mImageName;
    }

    public @Nullable String getSizeId() {
        return mSizeId;
    }

    public @Nullable Double getWidth() {
        return mWidth;
    }

    @Override
    public String toString() {
        return "TextureLineAttributes{"
                + "mAtlasPageName=" + mAtlasPageName + ","
                + "mImageName=" + mImageName + ","
                + "mWidth=" + mWidth + ","
                + "mSizeId=" + mSizeId
                + "}";
    }
}
