/*
 * Holds two optional drive statistics and moves them across Android Parcels as floats, each
 * preceded by a presence flag and read back in the order they were written.
 */
package com.garmin.android.apps.golf.dto.gcs.performanceinsights

import android.os.Parcel
import android.os.Parcelable

data class DriveInsightDTO(
    val fairwayMissCost: Float? = null,
    val averageDispersion: Float? = null
) : Parcelable {

    // Each nullable value is preceded by an int flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        fairwayMissCost?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        averageDispersion?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DriveInsightDTO) return false
        if (fairwayMissCost as Any? != other.fairwayMissCost) return false
        if (averageDispersion as Any? != other.averageDispersion) return false

        return true
    }

    override fun hashCode(): Int {
        // With both fields null the hash is 0, and with only fairwayMissCost null it equals the
        // hash of averageDispersion.
        var result = fairwayMissCost?.hashCode() ?: 0
        result = 31 * result + (averageDispersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DriveInsightDTO(fairwayMissCost=$fairwayMissCost, averageDispersion=$averageDispersion)"
    }

    class Creator : Parcelable.Creator<DriveInsightDTO> {
        override fun createFromParcel(parcel: Parcel): DriveInsightDTO {
            return DriveInsightDTO(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }

        override fun newArray(size: Int): Array<DriveInsightDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriveInsightDTO> = Creator()
    }
}
