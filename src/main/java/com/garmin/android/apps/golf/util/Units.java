package com.garmin.android.apps.golf.util;

import com.garmin.android.apps.golf.R;

/** Units of length and speed, with the factors between them. */
public final class Units {
    private Units() {
    }

    public enum LengthUnit {
        METER(1.0, R.string.meters),
        YARD(0.9144, R.string.common_yards_string),
        FOOT(0.3048, R.string.feet),
        INCH(0.0254, R.string.lbl_inches),
        CENTIMETER(0.01, R.string.lbl_centimeter),
        KILOMETER(1000.0, R.string.lbl_km),
        MILE(1609.344, R.string.lbl_mile);

        private final double meters;
        public final int nameRes;

        LengthUnit(double meters, int nameRes) {
            this.meters = meters;
            this.nameRes = nameRes;
        }

        public int getNameRes() {
            return nameRes;
        }

        public int getLabelResId() {
            return nameRes;
        }

        /** The short label ("yds") that the driving range stats show for yards. */
        public int getYardLabelRes() {
            return R.string.golf_unit_yds;
        }

        /** Whether this is a unit of the metric system (metre, centimetre, kilometre). */
        public boolean isMetric() {
            return this == METER || this == CENTIMETER || this == KILOMETER;
        }

        /** The ICU unit of this length, for formatting a measure of it. */
        public android.icu.util.MeasureUnit getMeasureUnit() {
            switch (this) {
                case YARD: return android.icu.util.MeasureUnit.YARD;
                case FOOT: return android.icu.util.MeasureUnit.FOOT;
                case INCH: return android.icu.util.MeasureUnit.INCH;
                case CENTIMETER: return android.icu.util.MeasureUnit.CENTIMETER;
                case KILOMETER: return android.icu.util.MeasureUnit.KILOMETER;
                case MILE: return android.icu.util.MeasureUnit.MILE;
                default: return android.icu.util.MeasureUnit.METER;
            }
        }

        /** Multiply a length in src by this to have it in dst. */
        public static double conversionFactor(LengthUnit src, LengthUnit dst) {
            return src.meters / dst.meters;
        }

        public static double computeUnitMultiplier(LengthUnit src, LengthUnit dst) {
            return conversionFactor(src, dst);
        }
    }

    /** Order matters: callers map ordinal 0 to m/s, 1 to mph and 2 to km/h. */
    public enum SpeedUnit {
        MPS(1.0, R.string.common_mps_string),
        MIPH(0.44704, R.string.mph),
        KMPH(1.0 / 3.6, R.string.kph);

        public static final SpeedUnit MetersPerSecond = MPS;
        public static final SpeedUnit MilesPerHour = MIPH;
        public static final SpeedUnit KilometersPerHour = KMPH;

        private final double metersPerSecond;
        public final int nameRes;

        SpeedUnit(double metersPerSecond, int nameRes) {
            this.metersPerSecond = metersPerSecond;
            this.nameRes = nameRes;
        }

        public int getNameRes() {
            return nameRes;
        }

        /** Multiply a speed in src by this to have it in dst. */
        public static double conversionFactor(SpeedUnit src, SpeedUnit dst) {
            return src.metersPerSecond / dst.metersPerSecond;
        }
    }
}
