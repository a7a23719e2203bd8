/*
 * Holds a player's club type, handedness, name and user ID, with Gson mapping each field to a
 * capitalised JSON key, and lets the object travel inside an Android Parcel. writeToParcel writes
 * the two enums by name and then the two strings. Creator reads them back in that same order, so
 * both methods must change together. The companion's CREATOR field is the static instance that
 * Android's Parcel machinery looks up.
 */
package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.e6connect.enums.ClubType
import com.garmin.android.apps.golf.e6connect.enums.Handedness
import com.google.gson.annotations.SerializedName

data class PlayerDataDTO(
    @SerializedName("ClubType") var clubType: ClubType,
    @SerializedName("Handedness") var handedness: Handedness,
    @SerializedName("PlayerName") var playerName: String,
    @SerializedName("UserID") var userID: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums go in as their constant names, so renaming a constant breaks reading of parcels
        // written under the old name.
        dest.writeString(clubType.name)
        dest.writeString(handedness.name)
        dest.writeString(playerName)
        dest.writeString(userID)
    }

    class Creator : Parcelable.Creator<PlayerDataDTO> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; the !! throws if a null
         * string comes back, and valueOf throws IllegalArgumentException for an unknown enum name.
         */
        override fun createFromParcel(parcel: Parcel) = PlayerDataDTO(
            ClubType.valueOf(parcel.readString()!!),
            Handedness.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<PlayerDataDTO>(size)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerDataDTO> = Creator()
    }
}
