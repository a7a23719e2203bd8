/*
 * Holds one page of a paged list of course snapshots, with its page number, rows per page and
 * total row count, and moves it across Android components through a Parcel. writeToParcel writes
 * the three ints, then a count, then each snapshot through the snapshot's own writeToParcel.
 * Creator.createFromParcel reads these values back in exactly that order, so any change on one
 * side must be matched on the other.
 */
package com.garmin.android.apps.golf.dto.gcs.coursestats

import android.os.Parcel
import android.os.Parcelable

data class CoursesPlayedJsonDTO(
    var pageNumber: Int,
    var rowsPerPage: Int,
    var totalRows: Int,
    var courseSnapshots: ArrayList<CourseSnapshotPlayerDTO>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(pageNumber)
        writeInt(rowsPerPage)
        writeInt(totalRows)
        // Snapshots are written as a count followed by each element
        writeInt(courseSnapshots.size)
        for (snapshot in courseSnapshots) {
            snapshot.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<CoursesPlayedJsonDTO> {
        override fun createFromParcel(parcel: Parcel): CoursesPlayedJsonDTO {
            val pageNumber = parcel.readInt()
            val rowsPerPage = parcel.readInt()
            val totalRows = parcel.readInt()
            // The count written before the snapshots tells the reader how many snapshots to read;
            // with 0 the list stays empty.
            val size = parcel.readInt()
            val courseSnapshots = ArrayList<CourseSnapshotPlayerDTO>(size)
            var index = 0
            while (index != size) {
                // Each snapshot reads its own fields from the same parcel, which moves the read
                // position forward for the next one.
                courseSnapshots.add(CourseSnapshotPlayerDTO.CREATOR.createFromParcel(parcel))
                index++
            }
            return CoursesPlayedJsonDTO(
                pageNumber = pageNumber,
                rowsPerPage = rowsPerPage,
                totalRows = totalRows,
                courseSnapshots = courseSnapshots
            )
        }

        override fun newArray(size: Int): Array<CoursesPlayedJsonDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoursesPlayedJsonDTO> = Creator()
    }
}
