package com.garmin.android.apps.golf.ui.activities.findmygear.util

import android.location.Location
import com.garmin.android.apps.golf.util.GPSUtil

/**
 * One cell of the grid that beacon positions are coded in. At 30-bit semicircle precision a beacon
 * sends the low 16 bits of its latitude and longitude (major and minor), and FindMyGearUtil takes
 * the upper bits from a reference location; a cell is the area that shares those upper bits.
 * location is the cell's centre, so it can stand as the reference location for that cell.
 */
class SemicircleSector private constructor(private val latCell: Int, private val lonCell: Int) {

    enum class CompassPoint(val latStep: Int, val lonStep: Int) {
        North(1, 0),
        South(-1, 0),
        East(0, 1),
        West(0, -1),
        Northwest(1, -1),
        Northeast(1, 1),
        Southeast(-1, 1),
        Southwest(-1, -1)
    }

    constructor(location: Location) : this(
        GPSUtil.toSemicircles(location.latitude, PRECISION) shr CELL_BITS,
        GPSUtil.toSemicircles(location.longitude, PRECISION) shr CELL_BITS
    )

    /** The cell next to this one in the given direction. */
    fun neighbor(point: CompassPoint): SemicircleSector =
        SemicircleSector(latCell + point.latStep, lonCell + point.lonStep)

    val location: Location
        get() = Location("SemicircleSector").apply {
            latitude = GPSUtil.fromSemicircles((latCell shl CELL_BITS) + HALF_CELL, PRECISION)
            longitude = GPSUtil.fromSemicircles((lonCell shl CELL_BITS) + HALF_CELL, PRECISION)
        }

    companion object {
        private const val PRECISION = 30
        private const val CELL_BITS = 16
        private const val HALF_CELL = 1 shl (CELL_BITS - 1)
    }
}
