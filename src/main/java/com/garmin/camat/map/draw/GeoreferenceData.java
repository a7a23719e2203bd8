/*
 * Carries a frame's georeference as a center Position, a meters-per-pixel scale and a rotation in
 * degrees; MapFrame.getGeoreference returns it.
 */
package com.garmin.camat.map.draw;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.location.Position;

@Keep
public final class GeoreferenceData {
    /**
     * The fields are package-private and not final, so code in this package can change them after
     * construction, while code outside it can only read them through the getters.
     */
    Position mCenter;
    float mMetersPerPixel;
    float mRotationDegrees;

    public GeoreferenceData(@NonNull Position mCenter, float mMetersPerPixel, float mRotationDegrees) {
        this.mCenter = mCenter;
        this.mMetersPerPixel = mMetersPerPixel;
        this.mRotationDegrees = mRotationDegrees;
    }

    @NonNull
    public Position getCenter() {
        return mCenter;
    }

    public float getMetersPerPixel() {
        return mMetersPerPixel;
    }

    public float getRotationDegrees() {
        return mRotationDegrees;
    }

    @Override
    public String toString(){
        return "GeoreferenceData{" +
                "mCenter=" + mCenter + "," +
                "mMetersPerPixel=" + mMetersPerPixel + "," +
                "mRotationDegrees=" + mRotationDegrees + "}";
    }
}
