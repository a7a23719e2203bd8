/*
 * Holds one player's id and their per-hole records, and flattens them into a Parcel as the id, a
 * count, then each HoleRecord in turn. The Creator reads that same layout back. Each HoleRecord
 * reads its own fields from the shared parcel position, so the nested write and read orders must
 * stay in step.
 */
package com.garmin.unity.apps.golf.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class GolfShotHistory(
    val playerId: String,
    val holeRecords: Array<HoleRecord>,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.playerId)
        val size = this.holeRecords.size
        // The count goes out before the records so the reader knows how many to read; an empty
        // array writes only the id and a zero.
        dest.writeInt(size)
        for (i in 0 until size) {
            this.holeRecords[i].writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((javaClass != other?.javaClass) || (other !is GolfShotHistory)) {
            return false
        }
        if (this.playerId != other.playerId) return false
        // the array is compared by reference
        if (this.holeRecords != other.holeRecords) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the id hash with the element-wise hash of the array. For example, an id hash of
        // 5 and a content hash of 7 give 5 * 31 + 7 = 162.
        val result = this.playerId.hashCode() * 31
        return result + this.holeRecords.contentHashCode()
    }

    class Creator : Parcelable.Creator<GolfShotHistory> {
        override fun createFromParcel(parcel: Parcel): GolfShotHistory {
            // readString may return null, and the !! then throws instead of building a history
            // with no player id.
            return GolfShotHistory(
                parcel.readString()!!,
                Array(parcel.readInt()) {
                    // This runs once per index, and each call moves the parcel position past one
                    // whole HoleRecord.
                    HoleRecord.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<GolfShotHistory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GolfShotHistory> = Creator()
    }
}
