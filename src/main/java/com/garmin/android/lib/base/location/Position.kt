package com.garmin.android.lib.base.location

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garmin.android.lib.base.location.Utilities.toLatitudeString
import com.garmin.android.lib.base.location.Utilities.toLongitudeString

/**
 * Holds latitude and longitude.
 */
@Keep
data class Position
/**
 * Constructs a new Position from [Latitude] and [Longitude].
 */
constructor(
    @get:JvmName("latitude")
    val latitude: Latitude,
    @get:JvmName("longitude")
    val longitude: Longitude
) : Parcelable {

    companion object {

        /**
         * Constructs a new Position from [Double] latitude and [Double] longitude values, in
         * degrees.
         */
        @JvmStatic
        fun fromDegrees(latitude: Double, longitude: Double) = Position(
            latitude = Latitude(latitude),
            longitude = Longitude(longitude)
        )

        /**
         * Get the midpoint position between a and b.
         *
         * @param a The first position.
         * @param b The second position.
         * @return The position.
         */
        @JvmStatic
        external fun midpoint(a: Position, b: Position): Position

        /**
         * The parcelable creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Position> {
            // Latitude is read before longitude. This must stay in step with writeToParcel, which
            // writes the two values in that order.
            override fun createFromParcel(parcel: Parcel) = Position(
                latitude = Latitude.CREATOR.createFromParcel(parcel),
                longitude = Longitude.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Position?> = arrayOfNulls(size)
        }
    }

    // =============================================================================================
    // Operations
    // =============================================================================================

    /**
     * Check if the latitude and longitude are within acceptable ranges.
     */
    fun isValid() = latitude.value in -90.0..90.0 &&
            longitude.value in Longitude.MIN.toDouble()..Longitude.MAX.toDouble()

    /**
     * Normalize the longitude value of this position.
     */
    fun normalized() = copy(longitude = Longitude(Longitude.normalize(longitude.value)))

    /**
     * Distance between two positions.
     *
     * @param other The other position.
     * @return The distance between the two positions.
     */
    external fun distanceTo(other: Position): Double

    // =============================================================================================
    // Any
    // =============================================================================================

    override fun toString() =
        "Position(${latitude.value.toLatitudeString()}, ${longitude.value.toLongitudeString()})"

    // =============================================================================================
    // Parcelable
    // =============================================================================================

    override fun describeContents() = 0

    // A Position is written as two raw doubles, latitude then longitude, with no header. Polyline
    // and other containers rely on this fixed layout when they write positions back to back.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value is written as-is, without range checks or normalization, so an invalid
        // position survives a round trip unchanged.
        dest.writeDouble(latitude.value)
        dest.writeDouble(longitude.value)
    }
}
