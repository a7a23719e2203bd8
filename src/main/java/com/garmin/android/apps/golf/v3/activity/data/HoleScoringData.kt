/*
 * Holds one hole's scoring details and implements Parcelable by hand: stroke par, handicap, an
 * optional rank and type score, the fairway result, green in regulation, putts and penalties. It
 * supplies holeStrokePar to AbstractHoleScoringData from strokePar. writeToParcel and CREATOR must
 * write and read fields in exactly the same order, because the parcel carries no field names.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcel
import android.os.Parcelable
import com.garmin.fit.GolfFairwayType

data class HoleScoringData(
    val strokePar: HoleStrokePar,
    val handicap: Int,
    val handicapRank: Int?,
    val typeScore: Int?,
    val fairwayType: GolfFairwayType,
    val gir: Boolean?,
    val putts: Int?,
    val penalties: Int?,
) : AbstractHoleScoringData(), Parcelable {
    override val holeStrokePar: HoleStrokePar get() = strokePar

    override fun describeContents(): Int = 0

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        strokePar.writeToParcel(dest, flags)
        dest.writeInt(handicap)
        // For rank 5 the parcel gets 1 and then 5; for null it gets only 0, so the reader must
        // check the flag before it reads a second Int.
        if (handicapRank == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(handicapRank)
        }
        if (typeScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(typeScore)
        }
        // The enum is stored by name, and valueOf throws on a name that no longer exists, so
        // renaming a GolfFairwayType constant breaks reading parcels written with the old name.
        dest.writeString(fairwayType.name)
        if (gir == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // True is written as 1, 1, false as 1, 0, and null as 0 alone.
            dest.writeInt(if (gir) 1 else 0)
        }
        if (putts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(putts)
        }
        if (penalties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(penalties)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HoleScoringData> =
            object : Parcelable.Creator<HoleScoringData> {
                override fun createFromParcel(source: Parcel): HoleScoringData {
                    // Named arguments are evaluated in the order written, which matches the write
                    // order. Each flag read decides whether a second Int follows.
                    return HoleScoringData(
                        strokePar = HoleStrokePar.CREATOR.createFromParcel(source),
                        handicap = source.readInt(),
                        handicapRank = if (source.readInt() == 0) null else source.readInt(),
                        typeScore = if (source.readInt() == 0) null else source.readInt(),
                        fairwayType = GolfFairwayType.valueOf(source.readString()!!),
                        gir = if (source.readInt() == 0) null else source.readInt() != 0,
                        putts = if (source.readInt() == 0) null else source.readInt(),
                        penalties = if (source.readInt() == 0) null else source.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<HoleScoringData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
