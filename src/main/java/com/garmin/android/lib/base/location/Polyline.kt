package com.garmin.android.lib.base.location

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * A poly line contains a vector of [Position].
 */
@Keep
open class Polyline(
    /**
     * The position vector.
     */
    val points: ArrayList<Position>
) : List<Position> by points, Parcelable {

    /**
     * Construct a polyline with the given vector of positions.
     *
     * @param points The position vector.
     */
    constructor(points: List<Position>) : this(ArrayList(points))

    /**
     * Construct a polyline with the given positions.
     *
     * @param points The positions.
     */
    constructor(vararg points: Position) : this(arrayListOf(*points))

    /**
     * All empty constructor.
     */
    constructor() : this(arrayListOf())

    private var bounds: Box? = null

    /**
     * Get the bounding box.
     *
     * @return The bounding box.
     */
    external fun getBounds(): Box

    /**
     * Equality and hashCode use only points, so two polylines with the same positions in the same
     * order are equal. The bounds field takes no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Polyline) return false

        if (points != other.points) return false

        return true
    }

    override fun hashCode(): Int {
        return points.hashCode()
    }

    // =============================================================================================
    // Parcelable
    // =============================================================================================

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds the count first, then each Position, with no separator or null marker.
     * createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(points.size)
        with(points.iterator()) {
            while (hasNext()) {
                next().writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        /**
         * The parcelable creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Polyline> {
            override fun createFromParcel(parcel: Parcel): Polyline {
                // The count drives the read loop, so it must match the number of positions
                // written. A negative count throws from the ArrayList constructor before any
                // position is read.
                val size = parcel.readInt()
                return Polyline(
                    ArrayList<Position>(size).apply {
                        var i = 0
                        while (i != size) {
                            add(Position.CREATOR.createFromParcel(parcel))
                            i++
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Polyline?> = arrayOfNulls(size)
        }
    }
}
