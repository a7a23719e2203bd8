/*
 * Holds one player's leaderboard standing and image URLs, and writes it to and reads it from an
 * Android Parcel in one fixed field order shared by writeToParcel and Creator.createFromParcel.
 * TournamentActivityDTO embeds these records by calling both methods directly, so this layout is
 * also part of the parent parcel's format.
 */
package com.garmin.android.apps.golf.dto.gcs.activity

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.golf.dto.gcs.PlayerImageURLDTO

data class TournamentActivityStandingDTO(
    val leaderboardStandingId: Long,
    val leaderboardId: Long,
    val playerProfileId: Long,
    val playerName: String?,
    val playerDisplayName: String,
    val rank: String,
    val playerImageUrls: List<PlayerImageURLDTO>?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(leaderboardStandingId)
        writeLong(leaderboardId)
        writeLong(playerProfileId)
        // playerName may be null, so it is read back with a plain readString, while the next two
        // fields are asserted non-null on read and throw if null.
        writeString(playerName)
        writeString(playerDisplayName)
        writeString(rank)
        // Presence marker (1) and size, or 0 when the list is null.
        playerImageUrls?.let { imageUrlList ->
            writeInt(1)
            writeInt(imageUrlList.size)
            for (imageUrl in imageUrlList) {
                // Each image entry carries its class header, which readParcelable resolves with
                // this class's loader.
                writeParcelable(imageUrl, flags)
            }
        } ?: writeInt(0)
    }

    class Creator : Parcelable.Creator<TournamentActivityStandingDTO> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            TournamentActivityStandingDTO(
                readLong(),
                readLong(),
                readLong(),
                readString(),
                readString()!!,
                readString()!!,
                if (readInt() == 0) null else {
                    // Example: a list of three images is read as marker 1, size 3, then three
                    // parcelable entries; marker 0 gives a null list, not an empty one.
                    val size = readInt()
                    ArrayList<PlayerImageURLDTO?>(size)
                        .also { result ->
                            repeat(size) {
                                result.add(readParcelable(TournamentActivityStandingDTO::class.java.classLoader))
                            }
                        } as List<PlayerImageURLDTO>
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TournamentActivityStandingDTO>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TournamentActivityStandingDTO> = Creator()
    }
}
