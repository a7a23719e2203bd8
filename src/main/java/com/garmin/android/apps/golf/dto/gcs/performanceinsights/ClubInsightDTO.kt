/*
 * Holds per-club shot insight figures and moves them across Android Parcels. writeToParcel lays
 * the fields out in a fixed order, and Creator.createFromParcel reads them back in that same
 * order, so the two must change together. The nested miss and hit insights write themselves
 * through their own writeToParcel and are read back by their own CREATOR. Two helpers turn the
 * nested miss percentages into shares of every shot taken with the club.
 */
package com.garmin.android.apps.golf.dto.gcs.performanceinsights

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ClubInsightDTO(
    val clubId: Long,
    val numShots: Int,
    val greenMissInsight: GreenMissInsightDTO? = null,
    val greenHitInsight: GreenHitInsightDTO? = null,
    val efficiency: Float? = null,
    val distRangesUsed: Array<String>? = null
) : Parcelable {

    // Share of all shots with this club that missed the green long.
    fun missLongRate(): Float? = greenMissInsight?.let {
        // Turns the percentage into a fraction, applies it to the missed-green count and divides
        // by all shots. The result is null when there is no miss insight, and with numShots of 0
        // float division gives NaN or Infinity rather than throwing.
        it.percentLongOfGreen / 100 * it.numShotsMissGreen.toFloat() / numShots
    }

    // Share of all shots with this club that missed the green short.
    fun missShortRate(): Float? = greenMissInsight?.let {
        // Same derivation as missLongRate, using the short-of-green percentage.
        it.percentShortOfGreen / 100 * it.numShotsMissGreen.toFloat() / numShots
    }

    // Each nullable value is preceded by an int flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(clubId)
        dest.writeInt(numShots)
        greenMissInsight?.let {
            dest.writeInt(1)
            // The nested object writes its fields inline right after the flag, which is where
            // createFromParcel hands the parcel to GreenMissInsightDTO.CREATOR.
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
        // Parcel records a null array as null, so createStringArray returns null for it.
        dest.writeStringArray(distRangesUsed)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClubInsightDTO) return false

        if (clubId != other.clubId) return false
        if (numShots != other.numShots) return false
        if (greenMissInsight != other.greenMissInsight) return false
        if (greenHitInsight != other.greenHitInsight) return false
        // Casting to Any? makes this an equals call on boxed Floats, so two NaN values count as
        // equal while 0.0 and -0.0 do not.
        if (efficiency as Any? != other.efficiency) return false
        if (!distRangesUsed.contentEquals(other.distRangesUsed)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clubId.hashCode()
        result = 31 * result + numShots
        result = 31 * result + (greenMissInsight?.hashCode() ?: 0)
        result = 31 * result + (greenHitInsight?.hashCode() ?: 0)
        result = 31 * result + (efficiency?.hashCode() ?: 0)
        // Absent values add 0, so an instance whose nullable fields are all null hashes from
        // clubId and numShots alone.
        result = 31 * result + (distRangesUsed?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClubInsightDTO(clubId=$clubId, numShots=$numShots, " +
                "greenMissInsight=$greenMissInsight, greenHitInsight=$greenHitInsight, " +
                "efficiency=$efficiency, distRangesUsed=${distRangesUsed.contentToString()})"
    }

    class Creator : Parcelable.Creator<ClubInsightDTO> {
        override fun createFromParcel(parcel: Parcel): ClubInsightDTO {
            // Arguments are evaluated left to right, which keeps each flag read ahead of the value
            // it guards.
            return ClubInsightDTO(
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<GreenMissInsightDTO>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<GreenHitInsightDTO>().createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.createStringArray()
            )
        }

        override fun newArray(size: Int): Array<ClubInsightDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClubInsightDTO> = Creator()
    }
}
