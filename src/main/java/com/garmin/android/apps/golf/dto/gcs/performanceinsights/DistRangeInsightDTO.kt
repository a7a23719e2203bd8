/*
 * Carries the shot insight for one distance range and moves it across Android Parcels. The range
 * enum travels as its name string, and the optional miss insight, hit insight and efficiency each
 * sit behind an int presence flag. The club id array closes the record. createFromParcel must
 * mirror this order exactly, because a Parcel holds no field names to fall back on.
 */
package com.garmin.android.apps.golf.dto.gcs.performanceinsights

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.ui.layoututils.PerformanceInsightGenerator
import kotlinx.parcelize.parcelableCreator

data class DistRangeInsightDTO(
    val distanceRange: PerformanceInsightGenerator.DistanceRange,
    val numShots: Int,
    val greenMissInsight: GreenMissInsightDTO? = null,
    val greenHitInsight: GreenHitInsightDTO? = null,
    val efficiency: Float? = null,
    val clubIdsUsed: IntArray,
) : Parcelable {

    // Each nullable value is preceded by an int flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name is read back with valueOf, so it must match an existing DistanceRange constant
        // on the reading side.
        dest.writeString(distanceRange.name)
        dest.writeInt(numShots)
        greenMissInsight?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        greenHitInsight?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        efficiency?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        // clubIdsUsed is non-null, so the array is always written, and the !! on createIntArray
        // holds for parcels written here.
        dest.writeIntArray(clubIdsUsed)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DistRangeInsightDTO) return false
        if (distanceRange != other.distanceRange) return false
        if (numShots != other.numShots) return false
        if (greenMissInsight != other.greenMissInsight) return false
        if (greenHitInsight != other.greenHitInsight) return false
        // The boxed comparison makes two NaN efficiencies match.
        if (efficiency as Any? != other.efficiency) return false
        if (!clubIdsUsed.contentEquals(other.clubIdsUsed)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = distanceRange.hashCode()
        result = 31 * result + numShots
        result = 31 * result + (greenMissInsight?.hashCode() ?: 0)
        result = 31 * result + (greenHitInsight?.hashCode() ?: 0)
        result = 31 * result + (efficiency?.hashCode() ?: 0)
        // clubIdsUsed is never null, so unlike the fields above it needs no 0 fallback, and its
        // hash comes from the element values.
        result = 31 * result + clubIdsUsed.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "DistRangeInsightDTO(distanceRange=$distanceRange, numShots=$numShots, " +
                "greenMissInsight=$greenMissInsight, greenHitInsight=$greenHitInsight, " +
                "efficiency=$efficiency, clubIdsUsed=${clubIdsUsed.contentToString()})"
    }

    class Creator : Parcelable.Creator<DistRangeInsightDTO> {
        override fun createFromParcel(parcel: Parcel): DistRangeInsightDTO {
            return DistRangeInsightDTO(
                PerformanceInsightGenerator.DistanceRange.valueOf(parcel.readString()!!),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<GreenMissInsightDTO>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<GreenHitInsightDTO>().createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.createIntArray()!!
            )
        }

        override fun newArray(size: Int): Array<DistRangeInsightDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistRangeInsightDTO> = Creator()
    }
}
