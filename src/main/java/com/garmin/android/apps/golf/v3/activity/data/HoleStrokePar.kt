/*
 * Holds one hole's number, stroke count, par and optional handicap, rates the score against par,
 * and passes itself through an Android Parcel. writeToParcel stores each nullable field as a flag
 * (0 absent, 1 present), followed by the value when present. CREATOR.createFromParcel reads the
 * flags and values back in exactly that order, so the two methods must change together.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcel
import android.os.Parcelable

class HoleStrokePar(
    val holeNumber: Int = 0,
    val stroke: Int?,
    val par: Int?,
    val handicap: Int? = null
) : Parcelable {
    fun getScoreType(): HoleScoreType? {
        // 0 and -1 mark unset values
        val scoreInt = stroke?.takeIf { it != 0 && it != -1 } ?: return null
        val parInt = par?.takeIf { it != 0 && it != -1 } ?: return null
        // Example: stroke 3 on a par 5 gives -2, which falls into EAGLE_OR_BETTER; stroke 7 on a
        // par 4 gives 3, which reaches the final DOUBLE_BOGEY_OR_WORSE branch.
        val deltaPar = scoreInt - parInt

        return if (deltaPar < -1) {
            HoleScoreType.EAGLE_OR_BETTER
        } else if (deltaPar == -1) {
            HoleScoreType.BIRDIE
        } else if (deltaPar == 0) {
            HoleScoreType.PAR
        } else if (deltaPar == 1) {
            HoleScoreType.BOGEY
        } else {
            HoleScoreType.DOUBLE_BOGEY_OR_WORSE
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(holeNumber)
        // A null stroke writes only the 0 flag, so the next int in the parcel is par's flag.
        if (stroke == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stroke)
        }

        if (par == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(par)
        }

        if (handicap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(handicap)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HoleStrokePar) return false

        if (holeNumber != other.holeNumber) return false
        if (stroke != other.stroke) return false
        if (par != other.par) return false
        if (handicap != other.handicap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = holeNumber
        // Nulls hash as 0, so a null stroke and a 0 stroke share a hash, while equals still tells
        // them apart.
        result = 31 * result + (stroke ?: 0)
        result = 31 * result + (par ?: 0)
        result = 31 * result + (handicap ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<HoleStrokePar> {
        override fun createFromParcel(parcel: Parcel): HoleStrokePar {
            val holeNumber = parcel.readInt()
            // The presence flag is read first; any nonzero flag means the following int is the
            // value.
            val stroke = if (parcel.readInt() == 0) null else parcel.readInt()
            val par = if (parcel.readInt() == 0) null else parcel.readInt()
            val handicap = if (parcel.readInt() == 0) null else parcel.readInt()
            return HoleStrokePar(holeNumber, stroke, par, handicap)
        }

        override fun newArray(size: Int): Array<HoleStrokePar?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "HoleStrokePar(holeNumber=$holeNumber, stroke=$stroke, par=$par, handicap=$handicap)"
    }
}
