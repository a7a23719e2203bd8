/*
 * Describes an area as an outline Polyline plus optional hole Polylines, built from points, a list
 * or a Box. Containment and set operations are delegated to a Region that is created fresh from
 * the polygon on every access. A null operand or a null result falls back to this polygon's own
 * region. Values move through a Parcel as the outline, the hole count, then each hole.
 */
package com.garmin.android.lib.base.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
public class Polygon(val outline: Polyline, val holes: ArrayList<Polyline> = ArrayList<Polyline>()) : Parcelable {
    init {
        // Only the outline must be non-empty; holes are not checked.
        require(outline.points.isNotEmpty()) { "Polygon must have at least one point" }
    }

    public constructor(points: ArrayList<Position>) : this(Polyline(points))

    public constructor(points: List<Position>) : this(Polyline(points))

    public constructor(vararg points: Position) : this(points.toList())

    /**
     * Corners go north-west, north-east, south-east, south-west, without repeating the first
     * point.
     */
    public constructor(box: Box) : this(
        Polyline(
            listOf(
                Position(Latitude(box.north()), Longitude(box.west())),
                Position(Latitude(box.north()), Longitude(box.east())),
                Position(Latitude(box.south()), Longitude(box.east())),
                Position(Latitude(box.south()), Longitude(box.west())),
            ),
        ),
    )

    /**
     * No caching: each contains, union, intersection or difference call builds new Region objects.
     */
    private val internalRegion: Region
        get() = Region(this)

    /**
     * The bounding box of the outline.
     */
    public val bounds: Box
        get() = outline.getBounds()

    @JvmOverloads
    public fun contains(position: Position, ignoreHoles: Boolean = false): Boolean =
        internalRegion.contains(position, ignoreHoles)

    public operator fun plus(other: Polygon?): Region = union(other)
    public operator fun minus(other: Polygon?): Region = difference(other)
    public infix fun and(other: Polygon?): Region = intersection(other)

    /**
     * If Region.difference yields null, the unchanged region of this polygon is returned;
     * intersection and union below follow the same rule.
     */
    public fun difference(other: Polygon?): Region {
        if (other != null) {
            return internalRegion.difference(other.internalRegion) ?: internalRegion
        }
        return internalRegion
    }

    public fun intersection(other: Polygon?): Region {
        if (other != null) {
            return internalRegion.intersection(other.internalRegion) ?: internalRegion
        }
        return internalRegion
    }

    public fun union(other: Polygon?): Region {
        if (other != null) {
            return internalRegion.union(other.internalRegion) ?: internalRegion
        }
        return internalRegion
    }

    /**
     * The default shares this polygon's holes list, so changes to that list show in both polygons
     * unless a new list is passed.
     */
    public fun copy(outline: Polyline = this.outline, holes: ArrayList<Polyline> = this.holes): Polygon =
        Polygon(outline, holes)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Polygon) return false
        if (outline != other.outline) return false
        if (holes != other.holes) return false
        return true
    }

    /**
     * Hole order counts in equals and hashCode, since both rely on ArrayList ordering.
     */
    override fun hashCode(): Int = outline.hashCode() * 31 + holes.hashCode()

    // region Parcelable
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(outline, flags)
        dest.writeInt(holes.size)
        for (hole in holes) {
            dest.writeParcelable(hole, flags)
        }
    }
    public companion object CREATOR : Parcelable.Creator<Polygon> {
        override fun createFromParcel(parcel: Parcel): Polygon {
            // Reads in writeToParcel's order; for two holes that is the outline, the int 2, then
            // two hole parcelables. A null parcelable fails at the !! check.
            val outline = parcel.readParcelable<Polyline>(Polygon::class.java.classLoader)!!
            val size = parcel.readInt()
            val holes = ArrayList<Polyline>(size)
            for (i in 0 until size) {
                holes.add(parcel.readParcelable<Polyline>(Polygon::class.java.classLoader)!!)
            }
            return Polygon(outline, holes)
        }

        override fun newArray(size: Int): Array<Polygon?> = arrayOfNulls(size)
    }
    // endregion
}
