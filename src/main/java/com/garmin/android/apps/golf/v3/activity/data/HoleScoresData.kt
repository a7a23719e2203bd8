/*
 * Carries one hole's number and the scores of every player on that hole, and makes them Parcelable
 * by hand. writeToParcel writes the hole number as an Int, then the list size, then each player
 * score in order. CREATOR reads them back in that same order, so both sides must change together.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcel
import android.os.Parcelable

data class HoleScoresData(
    val holeNumber: Short,
    var playerScoresList: List<PlayerHoleScoreData>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(holeNumber.toInt())
        // The size prefix tells createFromParcel how many PlayerHoleScoreData records to read. For
        // example, three players write 3 and then three records.
        dest.writeInt(playerScoresList.size)
        for (playerScore in playerScoresList) {
            playerScore.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HoleScoresData> =
            object : Parcelable.Creator<HoleScoresData> {
                override fun createFromParcel(source: Parcel): HoleScoresData {
                    // The Short was widened to Int on write, so it is narrowed back here.
                    val holeNumber = source.readInt().toShort()
                    val size = source.readInt()
                    val playerScoresList = ArrayList<PlayerHoleScoreData>(size)
                    repeat(size) {
                        playerScoresList.add(PlayerHoleScoreData.CREATOR.createFromParcel(source))
                    }
                    return HoleScoresData(
                        holeNumber,
                        playerScoresList,
                    )
                }

                override fun newArray(size: Int): Array<HoleScoresData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
