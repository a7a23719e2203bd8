/*
 * Holds a leaderboard round's course, timing, access and status fields, all nullable, and carries
 * them across Android parcels. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so any added or reordered field must change in both places.
 */
package com.garmin.android.apps.golf.dto.gcs

import android.os.Parcel
import android.os.Parcelable

data class LeaderboardVirtualDTO(
    var id: Int? = -1,
    var courseGlobalId: Int? = null,
    var courseName: String? = null,
    var courseHolesCount: Int? = null,
    var courseTimeZone: String? = null,
    var roundType: String? = null,
    var startTime: String? = null,
    var finishTime: String? = null,
    var accessType: String? = null,
    var status: String? = null
) : Parcelable {
    /**
     * A null written by writeValue reads back as null, not the default -1, and the safe cast turns
     * any non-Int value into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records nulls for the Int fields, which writeInt cannot.
        parcel.writeValue(id)
        parcel.writeValue(courseGlobalId)
        parcel.writeString(courseName)
        parcel.writeValue(courseHolesCount)
        parcel.writeString(courseTimeZone)
        parcel.writeString(roundType)
        parcel.writeString(startTime)
        parcel.writeString(finishTime)
        parcel.writeString(accessType)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LeaderboardVirtualDTO> {
        override fun createFromParcel(parcel: Parcel): LeaderboardVirtualDTO {
            return LeaderboardVirtualDTO(parcel)
        }

        override fun newArray(size: Int): Array<LeaderboardVirtualDTO?> {
            return arrayOfNulls(size)
        }
    }
}
