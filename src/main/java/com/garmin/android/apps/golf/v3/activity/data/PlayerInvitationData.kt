/*
 * Describes a player invitation: an id, optional names, two optional image URLs and
 * invited/accepted flags. It can be passed through a Parcel, where createFromParcel reads the
 * fields in the same order writeToParcel writes them.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R

data class PlayerInvitationData(
    val id: Long,
    val playerName: String?,
    val displayName: String? = null,
    val imageUrlSmall: String? = null,
    val imageUrlMedium: String? = null,
    val invited: Boolean = false,
    val accepted: Boolean = false
) : Parcelable {
    // Falls back to the display name, then to the "no value" text
    fun getDisplayedName(): String =
        playerName ?: (displayName ?: GarminGolfApplication.getAppContext().getString(R.string.no_value))
    override fun describeContents(): Int = 0

    /**
     * Nullable strings go straight through writeString and readString, which carry null
     * themselves, so no presence flag is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // id is a Long, so the read side must use readLong to stay aligned with the rest of the
        // fields.
        dest.writeLong(id)
        dest.writeString(playerName)
        dest.writeString(displayName)
        dest.writeString(imageUrlSmall)
        dest.writeString(imageUrlMedium)
        // The flags are stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (invited) 1 else 0)
        dest.writeInt(if (accepted) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PlayerInvitationData> {
        override fun createFromParcel(parcel: Parcel): PlayerInvitationData =
            PlayerInvitationData(
                id = parcel.readLong(),
                playerName = parcel.readString(),
                displayName = parcel.readString(),
                imageUrlSmall = parcel.readString(),
                imageUrlMedium = parcel.readString(),
                invited = parcel.readInt() != 0,
                accepted = parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<PlayerInvitationData?> =
            arrayOfNulls(size)
    }
}
