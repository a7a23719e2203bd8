/*
 * Holds a longitude in degrees with the same tolerant ordering and single-double Parcel form as
 * Latitude. It also offers bounds and a helper that brings any degree value into the standard
 * range.
 */
package com.garmin.android.lib.base.location

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlin.math.abs
import com.garmin.android.lib.base.location.Utilities.DEGREES_PER_UNIT
import com.garmin.android.lib.base.location.Utilities.toLongitudeString

/**
 * A longitude degree value.
 */
@JvmInline
public value class Longitude(val value: Double) : Parcelable, Comparable<Longitude> {
    /**
     * Within DEGREES_PER_UNIT the result is 0; otherwise plain Double ordering decides.
     */
    override fun compareTo(other: Longitude) = if (abs(value - other.value) < DEGREES_PER_UNIT) {
        0
    } else {
        value.compareTo(other.value)
    }

    override fun toString(): String = value.toLongitudeString()

    // region Parcelable
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(value)
    }
    public companion object CREATOR : Parcelable.Creator<Longitude> {
        override fun createFromParcel(parcel: Parcel) = Longitude(parcel.readDouble())
        override fun newArray(size: Int): Array<Longitude?> = arrayOfNulls(size)

        /** The bounds of a valid longitude, in degrees. */
        public const val MIN: Int = -180
        public const val MAX: Int = 180

        /** Wraps a degree value into the range [-180, 180). */
        @JvmStatic
        public fun normalize(theDegree: Double): Double {
            var degree = theDegree
            // Each loop shifts by whole turns, so large inputs take several passes: 190 becomes
            // -170, 180 becomes -180, and -540 stops at -180 after one step.
            while (degree < -180) {
                degree += 360
            }
            while (degree >= 180) {
                degree -= 360
            }
            return degree
        }
    }
    // endregion
}
