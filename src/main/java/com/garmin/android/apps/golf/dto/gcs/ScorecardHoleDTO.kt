/*
 * Holds one player's scorecard values for a single hole as nullable fields and carries them across
 * Android Parcels. writeToParcel writes each nullable number or boolean as an int presence flag (0
 * for null, 1 for present) followed by its value, and writes the string and date directly.
 * Creator.createFromParcel reads the same sequence back in the same order, so the two methods must
 * always change together. Two helpers report a putts or strokes value of -1 as not valid.
 */
package com.garmin.android.apps.golf.dto.gcs

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

/**
 * Represents a players score on a hole.
 */
data class ScorecardHoleDTO(
    @JvmField var number: Short? = null,
    @JvmField var strokes: Short? = null,
    @JvmField var handicapScore: Short? = null,
    @JvmField var typeScore: Short? = null,
    var penalties: Int? = null,
    var pinPositionLat: Int? = null,
    var pinPositionLon: Int? = null,
    @JvmField var putts: Short? = null,
    @JvmField var fairwayShotOutcome: String? = null,
    @JvmField var lastModifiedDt: DateTime? = null,
    var paceGoalMet: Boolean? = null
) : Parcelable {
    /**
     * @return true if putts is not null and its value is not -1; false otherwise
     */
    fun isPuttsValid(): Boolean {
        // putts is a Short?, so -1 is converted to Short before comparing; for example, putts = 0
        // gives true, while -1 or null gives false.
        return (putts != null && putts != (-1).toShort())
    }

    /**
     * @return true if strokes is not null and its value is not -1; false otherwise
     */
    fun isStrokesValid() : Boolean {
        return (strokes != null && strokes != (-1).toShort())
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the parcel layout that createFromParcel consumes, so reordering
     * or inserting a field here requires the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (number == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Short is widened to Int for writing; the reader narrows it with toShort, so the
            // value round-trips exactly.
            dest.writeInt(number!!.toInt())
        }
        if (strokes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(strokes!!.toInt())
        }
        if (handicapScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(handicapScore!!.toInt())
        }
        if (typeScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(typeScore!!.toInt())
        }
        if (penalties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(penalties!!)
        }
        if (pinPositionLat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pinPositionLat!!)
        }
        if (pinPositionLon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pinPositionLon!!)
        }
        if (putts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(putts!!.toInt())
        }
        dest.writeString(fairwayShotOutcome)
        // The DateTime goes through Java serialization; a null date is written as null and read
        // back as null.
        dest.writeSerializable(lastModifiedDt)
        if (paceGoalMet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean is stored as 1 or 0; the reader maps any nonzero value to true.
            dest.writeInt(if (paceGoalMet!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<ScorecardHoleDTO> {
        override fun createFromParcel(parcel: Parcel): ScorecardHoleDTO {
            // The arguments are evaluated left to right, so each flag is read just before its
            // value; a flag of 0 consumes one int and yields null, and a flag of 1 consumes two
            // ints.
            return ScorecardHoleDTO(
                if (parcel.readInt() == 0) null else (parcel.readInt().toShort()),
                if (parcel.readInt() == 0) null else (parcel.readInt().toShort()),
                if (parcel.readInt() == 0) null else (parcel.readInt().toShort()),
                if (parcel.readInt() == 0) null else (parcel.readInt().toShort()),
                if (parcel.readInt() == 0) null else (parcel.readInt()),
                if (parcel.readInt() == 0) null else (parcel.readInt()),
                if (parcel.readInt() == 0) null else (parcel.readInt()),
                if (parcel.readInt() == 0) null else (parcel.readInt().toShort()),
                parcel.readString(),
                parcel.readSerializable() as DateTime?,
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<ScorecardHoleDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScorecardHoleDTO> = Creator()
    }
}
