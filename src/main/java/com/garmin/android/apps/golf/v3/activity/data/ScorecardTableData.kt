/*
 * Packs a round's scorecards, scoring type, starting hole and double-course flag into a Parcel and
 * back; writeToParcel and the Parcel constructor, reached through CREATOR, share one field order
 * that both must keep.
 */
package com.garmin.android.apps.golf.v3.activity.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.garmin.fit.GolfScoringType

data class ScorecardTableData(
    val isDoubleCourseRound: Boolean,
    val scoringType: GolfScoringType,
    val roundScorecard: ArrayList<PlayerScorecard>,
    val startingHole: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        GolfScoringType.valueOf(parcel.readString()!!),
        // The scorecards are stored as a count followed by each entry
        parcel.readInt().let { count ->
            ArrayList<PlayerScorecard>(count).apply {
                // Relies on PlayerScorecard's creator reading exactly what scorecard.writeToParcel
                // below writes.
                repeat(count) { add(parcelableCreator<PlayerScorecard>().createFromParcel(parcel)) }
            }
        },
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any nonzero int reads back as true.
        dest.writeInt(if (isDoubleCourseRound) 1 else 0)
        dest.writeString(scoringType.name)
        // The count goes first so the reader knows how many cards follow; an empty list writes 0.
        dest.writeInt(roundScorecard.size)
        for (scorecard in roundScorecard) {
            scorecard.writeToParcel(dest, flags)
        }
        dest.writeInt(startingHole)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScorecardTableData> {
            override fun createFromParcel(parcel: Parcel): ScorecardTableData {
                return ScorecardTableData(parcel)
            }

            override fun newArray(size: Int): Array<ScorecardTableData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
