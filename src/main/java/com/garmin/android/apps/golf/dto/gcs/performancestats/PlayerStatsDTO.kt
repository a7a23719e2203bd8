/*
 * Holds a player's aggregated performance statistics (round counts, round summaries, handicap,
 * strokes-gained ratings, per-round rates, rankings and a problem-shot insight) and lets them
 * cross Android Parcel boundaries. writeToParcel flattens the fields in declaration order and puts
 * an int presence flag before most nullable ones. Creator.createFromParcel rebuilds the object by
 * reading that same sequence back into the constructor. The two methods share no state but must
 * agree exactly on field order and flag layout, so changing one needs the matching change in the
 * other. equals, hashCode and toString are overridden explicitly instead of relying on the
 * data-class versions.
 */
package com.garmin.android.apps.golf.dto.gcs.performancestats

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.dto.gcs.RoundStatDTO
import com.garmin.android.apps.golf.dto.gcs.RoundSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.performanceinsights.ProblemShotInsightDTO
import kotlinx.parcelize.parcelableCreator

/**
 * All fields are mutable and default to null, so a no-argument instance is valid and every
 * consumer must handle missing values.
 */
data class PlayerStatsDTO(
    var numRounds: Int? = null,
    var nineHoleRoundSummary: RoundSummaryDTO? = null,
    var eighteenHoleRoundSummary: RoundSummaryDTO? = null,
    var roundStat: RoundStatDTO? = null,
    var handicap: Float? = null,
    var handicapTrend: String? = null,
    var strokesGainedRatings: Array<StrokesGainedRatingsDTO>? = null,
    var penaltiesPerRound: Float? = null,
    var bunkersPerRound: Float? = null,
    var recoveriesPerRound: Float? = null,
    var rankingByAll: ClubTrackRankingsDTO? = null,
    var rankingByGroup: ClubTrackRankingsDTO? = null,
    var rankingByConnections: ClubTrackRankingsDTO? = null,
    var problemShotInsight: ProblemShotInsightDTO? = null,
    var juniorFeaturesEnabled: String? = null
): Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    // Float fields are compared as boxed objects, matching Float.equals semantics
    override fun equals(other: Any?): Boolean {
        // The identity check returns early when the same instance is passed, skipping all fifteen
        // field comparisons.
        if (this === other) return true
        if (other !is PlayerStatsDTO) return false
        return numRounds == other.numRounds && nineHoleRoundSummary == other.nineHoleRoundSummary && eighteenHoleRoundSummary == other.eighteenHoleRoundSummary && roundStat == other.roundStat && (handicap as Any?) == (other.handicap as Any?) && handicapTrend == other.handicapTrend && strokesGainedRatings.contentEquals(other.strokesGainedRatings) && (penaltiesPerRound as Any?) == (other.penaltiesPerRound as Any?) && (bunkersPerRound as Any?) == (other.bunkersPerRound as Any?) && (recoveriesPerRound as Any?) == (other.recoveriesPerRound as Any?) && rankingByAll == other.rankingByAll && rankingByGroup == other.rankingByGroup && rankingByConnections == other.rankingByConnections && problemShotInsight == other.problemShotInsight && juniorFeaturesEnabled == other.juniorFeaturesEnabled
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31-multiplier scheme, and a null field adds 0, so an
        // all-null instance hashes to 0. Int arithmetic wraps silently on overflow.
        var result = numRounds?.hashCode() ?: 0
        result = result * 31 + (nineHoleRoundSummary?.hashCode() ?: 0)
        result = result * 31 + (eighteenHoleRoundSummary?.hashCode() ?: 0)
        result = result * 31 + (roundStat?.hashCode() ?: 0)
        result = result * 31 + (handicap?.hashCode() ?: 0)
        result = result * 31 + (handicapTrend?.hashCode() ?: 0)
        // The array is hashed by its elements through contentHashCode, not by its identity.
        result = result * 31 + (strokesGainedRatings?.contentHashCode() ?: 0)
        result = result * 31 + (penaltiesPerRound?.hashCode() ?: 0)
        result = result * 31 + (bunkersPerRound?.hashCode() ?: 0)
        result = result * 31 + (recoveriesPerRound?.hashCode() ?: 0)
        result = result * 31 + (rankingByAll?.hashCode() ?: 0)
        result = result * 31 + (rankingByGroup?.hashCode() ?: 0)
        result = result * 31 + (rankingByConnections?.hashCode() ?: 0)
        result = result * 31 + (problemShotInsight?.hashCode() ?: 0)
        result = result * 31 + (juniorFeaturesEnabled?.hashCode() ?: 0)
        return result
    }

    /**
     * contentToString prints the array's elements, or "null" when the array is null, instead of an
     * array identity string.
     */
    override fun toString() = "PlayerStatsDTO(numRounds=$numRounds, nineHoleRoundSummary=$nineHoleRoundSummary, eighteenHoleRoundSummary=$eighteenHoleRoundSummary, roundStat=$roundStat, handicap=$handicap, handicapTrend=$handicapTrend, strokesGainedRatings=${strokesGainedRatings.contentToString()}, penaltiesPerRound=$penaltiesPerRound, bunkersPerRound=$bunkersPerRound, recoveriesPerRound=$recoveriesPerRound, rankingByAll=$rankingByAll, rankingByGroup=$rankingByGroup, rankingByConnections=$rankingByConnections, problemShotInsight=$problemShotInsight, juniorFeaturesEnabled=$juniorFeaturesEnabled)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number is written with a presence flag: numRounds = 12 writes 1 then 12,
        // while null writes only 0. The reader must check the flag before reading the value.
        numRounds?.let {
            dest.writeInt(1)
            dest.writeInt(numRounds!!)
        } ?: dest.writeInt(0)

        nineHoleRoundSummary?.let {
            dest.writeInt(1)
            nineHoleRoundSummary!!.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        eighteenHoleRoundSummary?.let {
            dest.writeInt(1)
            eighteenHoleRoundSummary!!.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        roundStat?.let {
            dest.writeInt(1)
            roundStat!!.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        handicap?.let {
            dest.writeInt(1)
            dest.writeFloat(handicap!!)
        } ?: dest.writeInt(0)

        // writeString records null itself, so handicapTrend needs no flag.
        dest.writeString(handicapTrend)

        // The layout is flag, length, then one writeParcelable per element. An array of two
        // ratings writes 1, 2, entry, entry, and an empty array writes 1, 0. Null elements also go
        // through writeParcelable.
        strokesGainedRatings?.let {
            dest.writeInt(1)
            dest.writeInt(strokesGainedRatings!!.size)
            strokesGainedRatings!!.forEach {
                dest.writeParcelable(it, flags)
            }
        } ?: dest.writeInt(0)

        penaltiesPerRound?.let {
            dest.writeInt(1)
            dest.writeFloat(penaltiesPerRound!!)
        } ?: dest.writeInt(0)

        bunkersPerRound?.let {
            dest.writeInt(1)
            dest.writeFloat(bunkersPerRound!!)
        } ?: dest.writeInt(0)

        recoveriesPerRound?.let {
            dest.writeInt(1)
            dest.writeFloat(recoveriesPerRound!!)
        } ?: dest.writeInt(0)

        // writeParcelable records the class name, or null, before the body. These three rankings
        // therefore carry no separate flag and are read back with readParcelable.
        dest.writeParcelable(rankingByAll, flags)
        dest.writeParcelable(rankingByGroup, flags)
        dest.writeParcelable(rankingByConnections, flags)

        // Nested DTOs are written with their own writeToParcel and no class name, so the reader
        // must call the matching CREATOR directly.
        problemShotInsight?.let {
            dest.writeInt(1)
            problemShotInsight!!.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // This is the last field written, and it must stay last to match the final readString in
        // createFromParcel.
        dest.writeString(juniorFeaturesEnabled)
    }

    class Creator : Parcelable.Creator<PlayerStatsDTO> {
        override fun createFromParcel(parcel: Parcel): PlayerStatsDTO {
            // Kotlin evaluates constructor arguments left to right, so the reads happen in exactly
            // the order writeToParcel wrote them. Each flag read decides whether the next value is
            // consumed or the parameter is left null.
            return PlayerStatsDTO(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else RoundSummaryDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RoundSummaryDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RoundStatDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else arrayOfNulls<StrokesGainedRatingsDTO?>(parcel.readInt()).also { array ->
                    for (i in array.indices) {
                        // The class loader of PlayerStatsDTO resolves the StrokesGainedRatingsDTO
                        // class name that writeParcelable stored.
                        array[i] = parcel.readParcelable(PlayerStatsDTO::class.java.classLoader)
                    }
                } as Array<StrokesGainedRatingsDTO>,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readParcelable(PlayerStatsDTO::class.java.classLoader),
                parcel.readParcelable(PlayerStatsDTO::class.java.classLoader),
                parcel.readParcelable(PlayerStatsDTO::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcelableCreator<ProblemShotInsightDTO>().createFromParcel(parcel),
                parcel.readString(),
            )
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator expects for
         * unparceling typed arrays.
         */
        override fun newArray(size: Int): Array<PlayerStatsDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerStatsDTO> = Creator()
    }
}
