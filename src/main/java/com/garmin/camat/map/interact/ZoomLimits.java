package com.garmin.camat.map.interact;

import androidx.annotation.Keep;

/**
 * The zoom limits defining the minimum and maximum map zoom.
 *
 */
@Keep
public final class ZoomLimits {

    /**
     * The lowest allowed zoom value.
     */
    @Keep
    public static final double GLOBAL_MIN_ZOOM = 0;

    /**
     * The highest allowed zoom value.
     */
    @Keep
    public static final double GLOBAL_MAX_ZOOM = 20;

    /**
     * The default minimum zoom.
     */
    @Keep
    public static final double DEFAULT_MIN_ZOOM = GLOBAL_MIN_ZOOM;

    /**
     * The default maximum zoom.
     */
    @Keep
    public static final double DEFAULT_MAX_ZOOM = 16;

    /**
     * The minimum zoom.
     */
    double mMinZoom;

    /**
     * The maximum zoom.
     */
    double mMaxZoom;


    /**
     * Constructor.
     *
     * @param minZoom
     *            the minimum zoom.
     * @param maxZoom
     *            the maximum zoom.
     */
    public ZoomLimits(final double minZoom, final double maxZoom) {
        // Nothing checks that minZoom <= maxZoom or that both lie within
        // GLOBAL_MIN_ZOOM..GLOBAL_MAX_ZOOM (0..20). ZoomLimits(18, 5) is stored unchanged.
        mMinZoom = minZoom;
        mMaxZoom = maxZoom;
    }

    /**
     * Returns the minimum zoom.
     *
     * @return the minimum zoom.
     */
    public double getMinZoom() {
        return mMinZoom;
    }

    /**
     * Returns the maximum zoom.
     *
     * @return the maximum zoom.
     */
    public double getMaxZoom() {
        return mMaxZoom;
    }

    @Override
    public String toString() {
        // This prints the stored values as they are, for example
        // ZoomLimits{mMinZoom=0.0,mMaxZoom=16.0} for the defaults.
        return "ZoomLimits{mMinZoom=" + mMinZoom + ",mMaxZoom=" + mMaxZoom + "}";
    }
}
