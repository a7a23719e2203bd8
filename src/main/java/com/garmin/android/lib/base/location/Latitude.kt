/*
 * Wraps a degree value so latitudes can be ordered with a tolerance, printed in latitude format,
 * and sent through a Parcel as a single double.
 */
package com.garmin.android.lib.base.location

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlin.math.abs
import com.garmin.android.lib.base.location.Utilities.DEGREES_PER_UNIT
import com.garmin.android.lib.base.location.Utilities.toLatitudeString

/**
 * A latitude degree value.
 */
@JvmInline
public value class Latitude(val value: Double) : Parcelable, Comparable<Latitude> {
    override fun compareTo(other: Latitude): Int {
        // Differences below DEGREES_PER_UNIT count as equal for ordering, while the value class's
        // equals still compares the exact doubles.
        return if (abs(value - other.value) < DEGREES_PER_UNIT) {
            0
        } else {
            value.compareTo(other.value)
        }
    }

    override fun toString(): String = value.toLatitudeString()

    // region Parcelable
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(value)
    }
    companion object CREATOR : Parcelable.Creator<Latitude> {
        override fun createFromParcel(parcel: Parcel) = Latitude(parcel.readDouble())
        override fun newArray(size: Int): Array<Latitude?> = arrayOfNulls(size)
    }
    // endregion
}
