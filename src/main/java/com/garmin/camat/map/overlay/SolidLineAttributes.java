package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Defines the visual style for line overlays.
 * <p/>
 * A line overlay is defined as: body + border.
 */
@Keep
public final class SolidLineAttributes {

    /**
     * The pen attributes for the line overlay's body.
     */
    @NonNull PenAttribute mBody;

    /**
     * The pen attributes for a line overlay's border.
     * <p/>
     * Defined as optional, set to null to hide the border.
     **/
    @Nullable PenAttribute mBorder;

    /**
     * A unique identifier indicating the size category that should be used for the overlay.
     * Identifiers can be relative to others (e.g. small, medium, large), or be a physical measurement descriptor (e.g. 10m, 22kn).
     */
    @Nullable String mSizeId;

    /**
     * Leaves border and sizeId null: the border is hidden and no size category is set.
     */
    public SolidLineAttributes(@NonNull PenAttribute body) {
        this(body, null, null);
    }

    /**
     * sizeId is free text such as "small" or "10m". A null border hides the border, and body is
     * required.
     */
    public SolidLineAttributes(@NonNull PenAttribute body, @Nullable PenAttribute border, @Nullable String sizeId) {
        mBody = body;
        mBorder = border;
        mSizeId = sizeId;
    }

    @NonNull
    public PenAttribute getBody() {
        return mBody;
    }

    @Nullable
    public PenAttribute getBorder() {
        return mBorder;
    }

    @Nullable
    public String getSizeId() {
        return mSizeId;
    }

    @NonNull
    @Override
    public String toString() {
        return "SolidLineAttributes{" +
                "mBody=" + mBody +
                ",mBorder=" + mBorder +
                ",mSizeId=" + mSizeId +
                "}";
    }
}
