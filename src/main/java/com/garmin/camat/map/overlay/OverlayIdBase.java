package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Defines the unique identifier for overlays.
 */
@Keep
public class OverlayIdBase {
    /**
     * The unique numerical identifier for the overlay.
     */
    long mId;

    /**
     * The application specific identifier used to separate large categories of overlays.
     * Should be set to zero by default.
     */
    int mType;

    /**
     * Uses type 0, the default that the field documentation asks for.
     */
    public OverlayIdBase(long id) {
        this(id, 0);
    }

    /**
     * Neither id nor type is checked, and both can be changed later through the package-access
     * fields.
     */
    public OverlayIdBase(long id, int type) {
        mId = id;
        mType = type;
    }

    public long getId() {
        return mId;
    }

    public int getType() {
        return mType;
    }

    @NonNull
    @Override
    public String toString() {
        return "OverlayIdBase{" +
                "mId=" + mId +
                ",mType=" + mType +
                "}";
    }
}
