/*
 * Models a latitude/longitude rectangle by its north-east and south-west corners, and lets the
 * longitude range wrap across the anti-meridian. The edge accessors read those two corners. Width
 * and center detect wrap-around when east is less than west and add 360 degrees to compensate.
 * Containment and building a box from arbitrary corners are done in native code.
 */
package com.garmin.android.lib.base.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
public data class Box(private val northEast: Position, private val southWest: Position)
    : Parcelable {
    /**
     * Only latitude order is enforced; east may be less than west, which marks a box that wraps.
     */
    init {
        require(northEast.latitude >= southWest.latitude) {
            "northEast.latitude must be greater than or equal to southWest.latitude"
        }
    }

    public fun north(): Double = northEast.latitude.value
    public fun south(): Double = southWest.latitude.value

    public fun northEast(): Position = northEast
    public fun southWest(): Position = southWest

    public external fun contains(position: Position): Boolean

    public fun spansAntiMeridian(): Boolean = east() < west()
    public fun northWest(): Position = Position(Latitude(north()), Longitude(west()))
    public fun southEast(): Position = Position(Latitude(south()), Longitude(east()))
    public fun east(): Double = northEast.longitude.value
    public fun west(): Double = southWest.longitude.value

    public fun height(): Double = north() - south()

    /**
     * Example: west 170 and east -170 span the meridian, so width is -170 + (360 - 170) = 20.
     */
    public fun width(): Double =
        if (spansAntiMeridian()) { east() + (360.0 - west()) }
        else { east() - west() }

    public fun center(): Position {
        val lat = (north() + south()) / 2
        // a box crossing the anti-meridian is shifted by a full turn before averaging
        val lng = if (spansAntiMeridian()) {
            (east() + west() + 360) / 2
        } else {
            (east() + west()) / 2
        }
        // Example: west 170 and east -170 give (-170 + 170 + 360) / 2 = 180, which normalizes to
        // -180.
        return Position(Latitude(lat), Longitude(Longitude.normalize(lng)))
    }

    // region Parcelable
    override fun describeContents(): Int = 0
    /**
     * Order matters: createFromParcel reads the north-east corner first, then the south-west
     * corner.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        northEast.writeToParcel(dest, flags)
        southWest.writeToParcel(dest, flags)
    }
    public companion object {
        @JvmStatic
        public external fun fromCorners(corner1: Position, corner2: Position): Box

        @JvmField
        public val CREATOR: Parcelable.Creator<Box> = object : Parcelable.Creator<Box> {
            override fun createFromParcel(parcel: Parcel): Box =
                Box(Position.CREATOR.createFromParcel(parcel), Position.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<Box?> = arrayOfNulls(size)
        }
    }
    // endregion
}
