/*
 * Holds one set of golf round statistics for a round type and moves it through an Android Parcel
 * by hand. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order. Adding, removing or reordering a field must therefore change
 * both methods in step, or every later read shifts. Nested objects are written by their own
 * writeToParcel methods and read back by their own creators, and the companion CREATOR gives the
 * platform a way to build instances.
 */
package com.garmin.android.apps.golf.dto.gcs.coursestats

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * All fifteen properties are nullable, mutable and default to null, so a no-argument construction
 * gives an all-null object. The generated equals, hashCode and copy cover all fifteen.
 */
data class RoundTypeStatsDTO(
    var lastPlayedTime: String? = null,

    var statsRoundType: String? = null,

    var roundsPlayedCount: Int? = null,

    var avgScore: Float? = null,

    var avgGir: Float? = null,

    var avgPuttsPerHole: Float? = null,

    var driveHitCount: Int? = null,

    var driveMissLeftCount: Int? = null,

    var driveMissRightCount: Int? = null,

    var percentFairwayHit: Float? = null,

    var percentFairwayLeft: Float? = null,

    var percentFairwayRight: Float? = null,

    var longestDrive: LongestHoleShotApiModelDTO? = null,

    var lifetimeBestAndWorst: LifetimeBestAndWorstDTO? = null,

    var scoresPerScorecard: ArrayList<ScorecardScoreStatsApiModelDTO>? = null

) : Parcelable {
    /**
     * Returns 0, so no special contents such as file descriptors are reported to the platform.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings get no flag of their own because Parcel.writeString already encodes null, and
        // the reader calls readString directly for these two.
        dest.writeString(lastPlayedTime)
        dest.writeString(statsRoundType)
        // The mutable property is copied into a local so the null check can smart-cast it, since a
        // var property could change between the check and the write.
        val roundsPlayedCount = this.roundsPlayedCount
        if (roundsPlayedCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(roundsPlayedCount)
        }
        val avgScore = this.avgScore
        if (avgScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(avgScore)
        }
        val avgGir = this.avgGir
        if (avgGir == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(avgGir)
        }
        val avgPuttsPerHole = this.avgPuttsPerHole
        if (avgPuttsPerHole == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(avgPuttsPerHole)
        }
        val driveHitCount = this.driveHitCount
        if (driveHitCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(driveHitCount)
        }
        val driveMissLeftCount = this.driveMissLeftCount
        if (driveMissLeftCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(driveMissLeftCount)
        }
        val driveMissRightCount = this.driveMissRightCount
        if (driveMissRightCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(driveMissRightCount)
        }
        val percentFairwayHit = this.percentFairwayHit
        if (percentFairwayHit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(percentFairwayHit)
        }
        val percentFairwayLeft = this.percentFairwayLeft
        if (percentFairwayLeft == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(percentFairwayLeft)
        }
        val percentFairwayRight = this.percentFairwayRight
        if (percentFairwayRight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(percentFairwayRight)
        }
        val longestDrive = this.longestDrive
        if (longestDrive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its fields inline right after the flag, so the reader must
            // call a creator for the same type at this exact point.
            longestDrive.writeToParcel(dest, flags)
        }
        val lifetimeBestAndWorst = this.lifetimeBestAndWorst
        if (lifetimeBestAndWorst == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lifetimeBestAndWorst.writeToParcel(dest, flags)
        }
        val scoresPerScorecard = this.scoresPerScorecard
        if (scoresPerScorecard == null) {
            dest.writeInt(0)
            // The list is the last field, so returning here after the null flag leaves nothing
            // unwritten.
            return
        }
        dest.writeInt(1)
        // The count goes before the elements so the reader knows how many to read. For example,
        // three scorecards give 1, 3 and then three element blobs, while an empty list gives 1
        // then 0 and reads back as an empty list, not null.
        dest.writeInt(scoresPerScorecard.size)
        for (dto in scoresPerScorecard) {
            dto.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<RoundTypeStatsDTO> {

        override fun createFromParcel(parcel: Parcel): RoundTypeStatsDTO {
            val lastPlayedTime = parcel.readString()
            val statsRoundType = parcel.readString()
            // When the flag is 0 the writer stored no value, so only the else branch reads a
            // second int. Each read consumes the next slot, so these lines must keep the writer's
            // order.
            val roundsPlayedCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val avgScore = if (parcel.readInt() == 0) null else parcel.readFloat()
            val avgGir = if (parcel.readInt() == 0) null else parcel.readFloat()
            val avgPuttsPerHole = if (parcel.readInt() == 0) null else parcel.readFloat()
            val driveHitCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val driveMissLeftCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val driveMissRightCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val percentFairwayHit = if (parcel.readInt() == 0) null else parcel.readFloat()
            val percentFairwayLeft = if (parcel.readInt() == 0) null else parcel.readFloat()
            val percentFairwayRight = if (parcel.readInt() == 0) null else parcel.readFloat()
            // parcelableCreator from kotlinx.parcelize looks up the creator for the given class,
            // here used for the nested longest drive object.
            val longestDrive = if (parcel.readInt() == 0) null
                else parcelableCreator<LongestHoleShotApiModelDTO>().createFromParcel(parcel)
            val lifetimeBestAndWorst = if (parcel.readInt() == 0) null
                else LifetimeBestAndWorstDTO.CREATOR.createFromParcel(parcel)
            val scoresPerScorecard: ArrayList<ScorecardScoreStatsApiModelDTO>?
            if (parcel.readInt() == 0) {
                scoresPerScorecard = null
            } else {
                val size = parcel.readInt()
                // The list is created with the read count as its initial capacity and then filled
                // with exactly that many elements.
                scoresPerScorecard = ArrayList(size)
                for (i in 0 until size) {
                    scoresPerScorecard.add(ScorecardScoreStatsApiModelDTO.CREATOR.createFromParcel(parcel))
                }
            }
            return RoundTypeStatsDTO(
                lastPlayedTime = lastPlayedTime,
                statsRoundType = statsRoundType,
                roundsPlayedCount = roundsPlayedCount,
                avgScore = avgScore,
                avgGir = avgGir,
                avgPuttsPerHole = avgPuttsPerHole,
                driveHitCount = driveHitCount,
                driveMissLeftCount = driveMissLeftCount,
                driveMissRightCount = driveMissRightCount,
                percentFairwayHit = percentFairwayHit,
                percentFairwayLeft = percentFairwayLeft,
                percentFairwayRight = percentFairwayRight,
                longestDrive = longestDrive,
                lifetimeBestAndWorst = lifetimeBestAndWorst,
                scoresPerScorecard = scoresPerScorecard
            )
        }

        /**
         * Gives the platform a typed array of nulls of the requested length, for example when it
         * reads an array of these objects.
         */
        override fun newArray(size: Int): Array<RoundTypeStatsDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoundTypeStatsDTO> = Creator()
    }
}
