/*
 * Carries one round's scorecard summary, with its guest summaries, and flattens it to and from an
 * Android Parcel. writeToParcel writes the fields in constructor order. CREATOR.createFromParcel
 * reads them back in that same order, passing each read straight into the constructor, whose
 * arguments Kotlin evaluates left to right. Nullable numbers and the boolean are preceded by an
 * int flag, 0 for null and 1 for present, while strings are written directly. Both methods must
 * change together, since any shift in order misreads every later field.
 */
package com.garmin.android.apps.golf.dto.gcs

import android.os.Parcel
import android.os.Parcelable

data class ScorecardSummaryDTO(
        @JvmField var id:Long? = null,
        @JvmField var playerProfileId: Long? = null,
        @JvmField var scoreType: String?=null,
        @JvmField var courseName:String?=null,
        @JvmField var startTime: String? = null,
        @JvmField var endTime: String? = null,
        @JvmField var roundInProgress: Boolean? = null,
        @JvmField var strokes: Int? = null,
        var handicappedStrokes: Int? = null,
        @JvmField var scoreWithHandicap: Int? = null,
        @JvmField var scoreWithoutHandicap: Int? = null,
        @JvmField var typeScore: Int? = null,
        var roundType: String? = null,
        @JvmField var guestScorecardSummaries: Array<GuestSummaryDTO?>? = null,
        var personalPar: Int? = null
) : Parcelable {
    /**
     * Returns 0, declaring no file descriptors in the parcel contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, id = 42 writes 1 then the long 42, while a null id writes only 0; the !! is
        // needed because a var property cannot be smart-cast after the null check.
        if(id == null){dest.writeInt(0)}else{dest.writeInt(1); dest.writeLong(id!!)}
        if(playerProfileId == null){dest.writeInt(0)}else{dest.writeInt(1); dest.writeLong(playerProfileId!!)}
        dest.writeString(scoreType)
        dest.writeString(courseName)
        dest.writeString(startTime)
        dest.writeString(endTime)

        // The boolean becomes a flag plus 1 for true or 0 for false, so null, false and true stay
        // distinct.
        if(roundInProgress == null){dest.writeInt(0)}else{dest.writeInt(1); dest.writeInt(if (roundInProgress == true) 1 else 0)}
        if(strokes == null ){dest.writeInt(0)}else{dest.writeInt(1);dest.writeInt(strokes!!)}
        if(handicappedStrokes == null ){dest.writeInt(0)}else{dest.writeInt(1);dest.writeInt(handicappedStrokes!!)}
        if(scoreWithHandicap == null ){dest.writeInt(0)}else{dest.writeInt(1);dest.writeInt(scoreWithHandicap!!)}
        if(scoreWithoutHandicap == null ){dest.writeInt(0)}else{dest.writeInt(1);dest.writeInt(scoreWithoutHandicap!!)}
        if(typeScore == null ){dest.writeInt(0)}else{dest.writeInt(1);dest.writeInt(typeScore!!)}

        dest.writeString(roundType)
        // The local copy lets the null check smart-cast the var property for the loop below.
        val guestScorecardSummaries = guestScorecardSummaries
        if (guestScorecardSummaries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The layout is flag, element count, then each guest; a null guest element is written
            // by writeParcelable and read back as null.
            dest.writeInt(guestScorecardSummaries.size)
            for (i in guestScorecardSummaries.indices) {
                dest.writeParcelable(guestScorecardSummaries[i], flags)
            }
        }
        if (personalPar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(personalPar!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScorecardSummaryDTO> = object:Parcelable.Creator<ScorecardSummaryDTO> {
            override fun createFromParcel(parcel: Parcel):ScorecardSummaryDTO {
                return ScorecardSummaryDTO(
                        if (parcel.readInt() === 0) null else parcel.readLong(),
                        if (parcel.readInt() === 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() === 0) null else parcel.readInt() !== 0,
                        if (parcel.readInt() === 0) null else parcel.readInt(),
                        if (parcel.readInt() === 0) null else parcel.readInt(),
                        if (parcel.readInt() === 0) null else parcel.readInt(),
                        if (parcel.readInt() === 0) null else parcel.readInt(),
                        if (parcel.readInt() === 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() === 0) null else {
                            val length:Int = parcel.readInt()
                            Array(length) {
                                // Guests are loaded with this class's class loader, and the array
                                // length comes from the count written before them.
                                parcel.readParcelable<GuestSummaryDTO>(ScorecardSummaryDTO::class.java.classLoader)
                            }
                        },
                        if (parcel.readInt() === 0) null else parcel.readInt()
                )
            }

            // Returns a null-filled array of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int):Array<ScorecardSummaryDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
