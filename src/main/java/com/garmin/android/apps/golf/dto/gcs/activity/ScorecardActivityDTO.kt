/*
 * Carries one golf scorecard across an Android Parcel, including its summary scores, optional
 * per-hole results, optional guest summaries and an optional tournament. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so the
 * two must always change together. Each nullable field or list is preceded by an int flag: 0 means
 * null and 1 means present. A list also writes its size before its elements, which the nested DTOs
 * write themselves and read back through their own CREATORs.
 */
package com.garmin.android.apps.golf.dto.gcs.activity

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class ScorecardActivityDTO(
    val id: Long,
    val scoreType: String,
    val courseName: String,
    val holePars: String,
    val startTime: DateTime,
    val strokes: Int,
    val handicappedStrokes: Int,
    val scoreWithHandicap: Int,
    val scoreWithoutHandicap: Int,
    val typeScore: Int,
    val holesCompleted: Int,
    val activityHoles: List<ScorecardActivityHoleDTO>?,
    val guestScorecardSummaries: List<GuestScorecardSummaryDTO>?,
    val tournament: TournamentActivityDTO?,
    val roundType: String,
    val personalPar: Int?,
    val courseCounting: Boolean?
) : Parcelable {
    /**
     * Returns 0 because no special contents, such as file descriptors, are flagged for this
     * object.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(scoreType)
        dest.writeString(courseName)
        dest.writeString(holePars)
        // The start time is written as a Java Serializable object rather than as primitives, and
        // the reader casts the result of readSerializable back to DateTime.
        dest.writeSerializable(startTime)
        dest.writeInt(strokes)
        dest.writeInt(handicappedStrokes)
        dest.writeInt(scoreWithHandicap)
        dest.writeInt(scoreWithoutHandicap)
        dest.writeInt(typeScore)
        dest.writeInt(holesCompleted)
        // The layout is the flag, then the count, then each hole inline. For example, two holes
        // write 1, then 2, then 3 ints per hole, which is 8 ints in all.
        if (activityHoles == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(activityHoles.size)
            for (hole in activityHoles) hole.writeToParcel(dest, flags)
        }
        if (guestScorecardSummaries == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(guestScorecardSummaries.size)
            for (summary in guestScorecardSummaries) summary.writeToParcel(dest, flags)
        }
        // The tournament's own fields follow directly after its flag, with no length prefix.
        if (tournament == null) dest.writeInt(0) else { dest.writeInt(1); tournament.writeToParcel(dest, flags) }
        dest.writeString(roundType)
        if (personalPar == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(personalPar) }
        // The Boolean is stored as a second int after the flag. For example, false writes 1 then
        // 0, and null writes only 0.
        if (courseCounting == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (courseCounting) 1 else 0) }
    }

    class Creator : Parcelable.Creator<ScorecardActivityDTO> {
        /** Read params from an incoming [Parcel] in the order the writes were done, passing those values to the [ScorecardActivityDTO] constructor. For the nullable types we writes an integer
         * representing whether there was a value:
         * * 0: null
         * * non zero: values from the parcel */
        override fun createFromParcel(source: Parcel): ScorecardActivityDTO {
            return ScorecardActivityDTO(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as DateTime,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val holes = ArrayList<ScorecardActivityHoleDTO>(size)
                    // Each hole reads exactly the three ints it wrote, which leaves the parcel
                    // positioned at the guest-summary flag.
                    for (i in 0 until size) holes.add(ScorecardActivityHoleDTO.CREATOR.createFromParcel(source))
                    holes
                },
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val summaries = ArrayList<GuestScorecardSummaryDTO>(size)
                    for (i in 0 until size) summaries.add(GuestScorecardSummaryDTO.CREATOR.createFromParcel(source))
                    summaries
                },
                if (source.readInt() == 0) null else TournamentActivityDTO.CREATOR.createFromParcel(source),
                source.readString()!!,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ScorecardActivityDTO>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScorecardActivityDTO> = Creator()
    }
}
