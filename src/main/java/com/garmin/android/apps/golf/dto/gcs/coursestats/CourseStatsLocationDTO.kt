/*
 * Carries one position record, consisting of nullable integer lat/lon and x/y values and a lie
 * string, and copies it across an Android Parcel. writeToParcel and CREATOR.createFromParcel walk
 * the five fields in the same order: lat, lie, lon, x, y. Each Int goes out as a 0/1 presence
 * flag, followed by its value when the flag is 1, while the string relies on Parcel's own null
 * handling.
 */
package com.garmin.android.apps.golf.dto.gcs.coursestats

import android.os.Parcel
import android.os.Parcelable

data class CourseStatsLocationDTO(
    var lat: Int? = null,
    var lie: String? = null,
    var lon: Int? = null,
    var x: Int? = null,
    var y: Int? = null,
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CourseStatsLocationDTO> =
            object : Parcelable.Creator<CourseStatsLocationDTO> {

                override fun newArray(size: Int): Array<CourseStatsLocationDTO?> {
                    return arrayOfNulls(size)
                }

                // The named arguments are evaluated in written order, which keeps the reads
                // aligned with the write order.
                override fun createFromParcel(`in`: Parcel): CourseStatsLocationDTO {
                    return CourseStatsLocationDTO(
                        lat = (if (`in`.readInt() == 0) null else `in`.readInt()),
                        lie = `in`.readString(),
                        lon = (if (`in`.readInt() == 0) null else `in`.readInt()),
                        x = (if (`in`.readInt() == 0) null else `in`.readInt()),
                        y = (if (`in`.readInt() == 0) null else `in`.readInt()),
                    )
                }
            }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks the same five fields that hashCode uses, keeping equal objects' hashes consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourseStatsLocationDTO) return false

        if (lat != other.lat) return false
        if (lie != other.lie) return false
        if (lon != other.lon) return false
        if (x != other.x) return false
        if (y != other.y) return false

        return true
    }

    /**
     * Integer hashes are the values themselves. For example, lat = 2 with everything else null
     * gives 2, 62, 1922, 59582 and then 1847042.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lie?.hashCode() ?: 0)
        result = 31 * result + (lon?.hashCode() ?: 0)
        result = 31 * result + (x?.hashCode() ?: 0)
        result = 31 * result + (y?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return """CourseStatsLocationDTO(lat=$lat, lie=$lie, lon=$lon, x=$x, y=$y)"""
    }

    /**
     * Any change to field order or encoding here must be mirrored in createFromParcel, or every
     * field after the change will be misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (lat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(lat!!)
        }
        out.writeString(lie)
        if (lon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(lon!!)
        }
        if (x == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(x!!)
        }
        if (y == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(y!!)
        }
    }
}
