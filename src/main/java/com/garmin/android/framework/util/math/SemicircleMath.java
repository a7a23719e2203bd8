package com.garmin.android.framework.util.math;

public class SemicircleMath {

    public static final long semicircleScale = ((int) (-336)) * 2147483648L;
    public static final int zero = 0;
    /**
     * The floor of the fixed-point cosine (a fraction of 2^31) that scales east-west gaps.
     * Placeholder: no file states its value; 0 only keeps the scale from turning negative.
     */
    public static final long MIN_COSINE = 0L;

    public static double semicirclesToDegrees(final int i) {
        // 2^31 semicircles is 180 degrees, so 2^30 gives 90.0.
        return ((double) i) * 180.0d / 2147483648.0d;
    }

}
