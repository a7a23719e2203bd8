/*
 * Carries one player's score details for a single hole and flattens them into an Android Parcel.
 * createFromParcel rebuilds the object by reading the fields in exactly the order writeToParcel
 * writes them, so both sides must change together.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcel
import android.os.Parcelable
import com.garmin.fit.GolfFairwayType
import com.garmin.fit.GolfScoringType

data class PlayerHoleScoreData(
    val id: Int,
    val name: String,
    val profileImageUrl: String?,
    val strokeScore: Short?,
    val handicap: Int? = null,
    val parValue: Int,
    val putts: Short?,
    val fairway: GolfFairwayType,
    val penalties: Int?,
    val type: GolfScoringType,
    var typeScore: Short? = null,
    val isBeginnerScoring: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(profileImageUrl)
        // Each nullable number is written as a presence flag followed by its value only when
        // present. For example, strokeScore 4 writes 1 then 4, while null writes just 0, so the
        // reader must consume the flag before the value.
        if (strokeScore != null) {
            dest.writeInt(1)
            dest.writeInt(strokeScore.toInt())
        } else {
            dest.writeInt(0)
        }
        if (handicap != null) {
            dest.writeInt(1)
            dest.writeInt(handicap)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(parValue)
        if (putts != null) {
            dest.writeInt(1)
            dest.writeInt(putts.toInt())
        } else {
            dest.writeInt(0)
        }
        // Enums travel by constant name. valueOf on the read side throws if the name is not a
        // constant of that enum.
        dest.writeString(fairway.name)
        if (penalties != null) {
            dest.writeInt(1)
            dest.writeInt(penalties)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(type.name)
        if (typeScore != null) {
            dest.writeInt(1)
            // typeScore is a var, so it is not smart-cast after the null check and needs the
            // explicit assertion.
            dest.writeInt(typeScore!!.toInt())
        } else {
            dest.writeInt(0)
        }
        // The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isBeginnerScoring) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PlayerHoleScoreData> {
        /**
         * Kotlin evaluates named arguments in the order they are written here, which keeps each
         * read aligned with its matching write. Short fields are narrowed back from the Int that
         * was written.
         */
        override fun createFromParcel(parcel: Parcel): PlayerHoleScoreData =
            PlayerHoleScoreData(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                profileImageUrl = parcel.readString(),
                strokeScore = if (parcel.readInt() == 0) null else parcel.readInt().toShort(),
                handicap = if (parcel.readInt() == 0) null else parcel.readInt(),
                parValue = parcel.readInt(),
                putts = if (parcel.readInt() == 0) null else parcel.readInt().toShort(),
                fairway = GolfFairwayType.valueOf(parcel.readString()!!),
                penalties = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = GolfScoringType.valueOf(parcel.readString()!!),
                typeScore = if (parcel.readInt() == 0) null else parcel.readInt().toShort(),
                isBeginnerScoring = parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<PlayerHoleScoreData?> =
            arrayOfNulls(size)
    }
}
