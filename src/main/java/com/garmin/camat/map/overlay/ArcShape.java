package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.location.Position;

/**
 * Describes an arc, used to specify the shape drawn on a map.
 */
@Keep
public final class ArcShape {
    /**
     * The center point of the arc.
     */
    @NonNull Position mCenter;
    /**
     * The arc's radius expressed in meters.
     */
    double mRadius;
    /**
     * The angle from which the arc starts in degrees measured clockwise from true-north of the `center`.
     */
    float mStartAngle;
    /**
     * The angle span describing the direction of the arc start -> end in degrees measured clockwise.
     * <p/>
     * For example, given an arc with a center, a starting angle (p1) and an angle span of 180 degrees, then the end of the arc (p2) may look as follows:<br/>
     * <br/>
     * p1<br/>
     * | \<br/>
     * |  \  radius<br/>
     * |___\<br/>
     * /    \ center<br/>
     * |p2__/<br/>
     * <br/>
     * The angle span is measured in degrees and is valid in the range of: [-360.0f, 360.0f].
     */
    float mAngleSpan;

    /**
     * Nothing is validated: radius, startAngle and angleSpan are stored as given, so keeping
     * angleSpan within [-360, 360] is up to the caller. Example: startAngle 90 (east) with
     * angleSpan -90 runs counter-clockwise from east to north.
     */
    public ArcShape(@NonNull Position center, double radius, float startAngle, float angleSpan) {
        mCenter = center;
        mRadius = radius;
        mStartAngle = startAngle;
        mAngleSpan = angleSpan;
    }

    public float getAngleSpan() {
        return mAngleSpan;
    }

    @NonNull
    public Position getCenter() {
        return mCenter;
    }

    public double getRadius() {
        return mRadius;
    }

    public float getStartAngle() {
        return mStartAngle;
    }

    @NonNull
    @Override
    public String toString() {
        return "ArcShape{" +
                "mCenter=" + mCenter +
                ",mRadius=" + mRadius +
                ",mStartAngle=" + mStartAngle +
                ",mAngleSpan=" + mAngleSpan +
                "}";
    }
}
