package com.garmin.android.lib.base.location

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garmin.android.lib.base.event.Connection

/**
 * A region is a collection of [Polygon] that composes a larger area.
 */
@Keep
class Region(
    /**
     * The polygons.
     */
    val polygons: ArrayList<Polygon>
) : Parcelable {

    /**
     * Construct a region with the given list of polygons.
     *
     * @param polygons The polygons.
     */
    constructor(polygons: List<Polygon>) : this(ArrayList(polygons))

    /**
     * Construct a region with the given polygons.
     *
     * @param polygons The polygons.
     */
    constructor(vararg polygons: Polygon) : this(arrayListOf(*polygons))

    /**
     * All empty constructor.
     */
    constructor() : this(arrayListOf())


    /**
     * This caches one native region handle per Region. The cache is keyed by the polygons' hash
     * code, because polygons is a mutable list and any change to it must produce a fresh native
     * copy. getOrCreateHandle is synchronized on this object, so concurrent callers never build
     * two handles at once.
     */
    private val nativeRegion = object {

        // Zero means no native handle has been created yet.
        var handle: Long = 0L

        // This stores the Region hash code taken when handle was created. A mismatch with the
        // current hash code forces the handle to be rebuilt.
        var regionHashCode: Int = 0

        // This holds the Connection tied to the current handle. Each new handle gets its own
        // Connection.
        var connection: Connection? = null


        /**
         * Returns the native handle, creating a new one when none exists yet or the region's hash
         * code has changed since it was created.
         */
        @Synchronized
        fun getOrCreateHandle(): Long =
            handle.takeIf { it != 0L && regionHashCode == this@Region.hashCode() }
                ?: createNativeRegion(this@Region).also { newHandle ->
                    handle = newHandle
                    regionHashCode = this@Region.hashCode()
                    // The previous Connection is disconnected before it is replaced. The lambda
                    // captures newHandle rather than the handle field, so it always refers to the
                    // handle it was made for.
                    connection?.disconnect()
                    connection = Connection { destroyNativeRegion(newHandle) }
                }
    }


    /**
     * Get the bounding box.
     *
     * @return The bounding box.
     */
    val bounds
        get() = nativeRegion.getOrCreateHandle().let {
            // Reading bounds may first create the native region, so the first access, or the first
            // access after polygons change, costs a native build.
            nativeBounds(handle = it)
        }


    /**
     * Does this region contain the given position.
     *
     * @param position    The position.
     * @param ignoreHoles Ignore any holes in the region when computing.
     * @return True if the position is inside the region.
     */
    @JvmOverloads
    fun contains(
        position: Position,
        ignoreHoles: Boolean = false
    ): Boolean = nativeRegion.getOrCreateHandle().let {
        return@let nativeContains(
            handle = it,
            position = position,
            ignoreHoles = ignoreHoles
        )
    }


    /**
     * Get a position inside the region at the intersection of a bearing along the boundary.
     *
     * @param position The position.
     * @param bearing  The bearing.
     * @return A position inside the region or null if no position could be extending the given
     *     position.
     */
    fun boundaryPoint(
        position: Position,
        bearing: Float
    ): Position? = nativeRegion.getOrCreateHandle().let {
        return@let nativeBoundaryPoint(
            handle = it,
            position = position,
            bearing = bearing
        )
    }


    /**
     * Get the intersection of this region with the given region.
     *
     * @param other The region.
     * @return The region.
     */
    infix fun and(other: Region?) = intersection(other)


    /**
     * Get the difference of this region with the given region.
     *
     * @param other The region.
     * @return The region.
     */
    infix fun minus(other: Region?) = difference(other)


    /**
     * Get the union of this region with the given region.
     *
     * @param other The region.
     * @return The region.
     */
    infix fun plus(other: Region?) = union(other)


    /**
     * Get the difference of this region with the given region. If the region is null or the
     * difference operation fails, this region is returned.
     *
     * @param other The region.
     * @return The region.
     */
    infix fun difference(other: Region?): Region {
        // If other is null or the native call returns null, this same instance is returned, not a
        // copy. Callers may get back the receiver itself.
        if (other != null) {
            nativeDifference(
                nativeRegion.getOrCreateHandle(),
                other.nativeRegion.getOrCreateHandle()
            )?.let { return it }
        }
        return this
    }


    /**
     * Get the intersection of this region with the given region. If the region is null or the
     * intersection operation fails, this region is returned.
     *
     * @param other The region.
     * @return The region.
     */
    infix fun intersection(other: Region?): Region {
        // As with difference, a null argument or a null native result yields this same instance.
        if (other != null) {
            return nativeIntersection(
                nativeRegion.getOrCreateHandle(),
                other.nativeRegion.getOrCreateHandle()
            ) ?: this
        }
        return this
    }


    /**
     * Get the union of this region with the given region.
     *
     * @param other The region.
     * @return The region.
     */
    infix fun union(other: Region?): Region {
        // A null argument or a null native result returns this unchanged. This matches difference
        // and intersection.
        if (other != null) {
            return nativeUnion(
                nativeRegion.getOrCreateHandle(),
                other.nativeRegion.getOrCreateHandle()
            ) ?: this
        }
        return this
    }


    /**
     * Equality depends only on polygons and ignores the native handle state. It must stay
     * consistent with hashCode, which also serves as the handle cache key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Region) return false
        if (polygons != other.polygons) return false
        return true
    }

    /**
     * This value is also the cache key in nativeRegion. Changing what it covers changes when
     * native handles are rebuilt.
     */
    override fun hashCode(): Int {
        return polygons.hashCode()
    }


    // =============================================================================================
    // Parcelable
    // =============================================================================================

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the polygons are written, as a count followed by each polygon. The native handle is
     * never parcelled, and the receiving side creates its own on first use.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(polygons.size)
        with(polygons.iterator()) {
            while (hasNext()) {
                next().writeToParcel(dest, flags)
            }
        }
    }

    companion object Native {

        /**
         * The parcelable creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Region> {
            override fun createFromParcel(parcel: Parcel): Region {
                // The count read here must equal the number of polygons that follow, or later
                // reads go out of step.
                val size = parcel.readInt()
                return Region(
                    ArrayList<Polygon>(size).apply {
                        var i = 0
                        while (i != size) {
                            add(Polygon.CREATOR.createFromParcel(parcel))
                            i++
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
        }

        @JvmStatic
        private external fun createNativeRegion(region: Region): Long

        /**
         * Unlike createNativeRegion, this function is not private.
         */
        @JvmStatic
        external fun destroyNativeRegion(handle: Long)

        @JvmStatic
        private external fun nativeBounds(handle: Long): Box

        @JvmStatic
        private external fun nativeContains(handle: Long, position: Position, ignoreHoles: Boolean):
                Boolean

        @JvmStatic
        private external fun nativeBoundaryPoint(handle: Long, position: Position, bearing: Float):
                Position?

        @JvmStatic
        private external fun nativeDifference(handle: Long, otherHandle: Long): Region?

        @JvmStatic
        private external fun nativeIntersection(handle: Long, otherHandle: Long): Region?

        @JvmStatic
        private external fun nativeUnion(handle: Long, otherHandle: Long): Region?
    }
}
