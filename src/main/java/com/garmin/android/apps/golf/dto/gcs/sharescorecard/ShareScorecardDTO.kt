/*
 * Carries a scorecard's details, course snapshot and hole shots, each optional, across an Android
 * Parcel. writeToParcel writes each field with writeParcelable, which stores a null marker or the
 * class name and contents. The CREATOR reads them back with this class's loader in that same
 * order. Reordering either side would hand each value to the wrong field or fail to read it.
 */
package com.garmin.android.apps.golf.dto.gcs.sharescorecard

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.golf.dto.gcs.CourseSnapshotItemDTO
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsItemJsonDTO

/**
 * This item is for adding data having parcel persistence
 */
data class ShareScorecardDTO(
    var scorecardDetailsItemJsonDTO: ScorecardDetailsItemJsonDTO? = null,
    var courseSnapshotItemDTO: CourseSnapshotItemDTO? = null,
    var holeShotsSetDTO: HoleShotsSetDTO? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareScorecardDTO> {
            override fun createFromParcel(source: Parcel): ShareScorecardDTO {
                // Reads must follow the write order of details, snapshot and shots; any field
                // written as null comes back null.
                val scoreCardDetailsItemJsonDTO = source.readParcelable<ScorecardDetailsItemJsonDTO?>(
                    ShareScorecardDTO::class.java.classLoader
                )
                val courseSnapshotItemDTO =
                    source.readParcelable<CourseSnapshotItemDTO?>(ShareScorecardDTO::class.java.classLoader)
                val holeShotsSetDTO =
                    source.readParcelable<HoleShotsSetDTO?>(ShareScorecardDTO::class.java.classLoader)

                return ShareScorecardDTO(
                    scoreCardDetailsItemJsonDTO,
                    courseSnapshotItemDTO,
                    holeShotsSetDTO
                )
            }

            override fun newArray(size: Int): Array<ShareScorecardDTO?> = arrayOfNulls(size)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors needing special handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Each call writes the class name, so the reader needs no knowledge of subclasses.
            writeParcelable(scorecardDetailsItemJsonDTO, flags)
            writeParcelable(courseSnapshotItemDTO, flags)
            writeParcelable(holeShotsSetDTO, flags)
        }
    }
}
