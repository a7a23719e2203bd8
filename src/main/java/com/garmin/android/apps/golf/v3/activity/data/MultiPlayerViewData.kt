/*
 * Holds one participant's display data and builds a single line that names the participants. The
 * class is Parcelable so it can be passed between Android components. writeToParcel and CREATOR
 * must keep the same field order. The name formatter uses the isUser flag to swap in a localized
 * label for the current user.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.R

data class MultiPlayerViewData(
    val name: String?,
    val profileImageUrl: String? = null,
    val isWinner: Boolean = false,
    val isUser: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiPlayerViewData> =
            object : Parcelable.Creator<MultiPlayerViewData> {
                // Reads fields in the exact order writeToParcel writes them. Booleans are rebuilt
                // from ints, and any nonzero value counts as true.
                override fun createFromParcel(parcel: Parcel): MultiPlayerViewData =
                    MultiPlayerViewData(
                        name = parcel.readString(),
                        profileImageUrl = parcel.readString(),
                        isWinner = parcel.readInt() != 0,
                        isUser = parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<MultiPlayerViewData?> =
                    arrayOfNulls(size)
            }

        fun formatParticipantNames(
            participantsList: List<MultiPlayerViewData>,
            participantCount: Int,
            context: Context
        ): String {
            // participantCount is checked, not the list size. With more than four, say 6, the list
            // is ignored and 6 minus 1, here 5, fills the resource string.
            return if (participantCount > 4) {
                context
                    .getString(
                        R.string.golf_you_and_other_players,
                        (participantCount - 1).toString()
                    )
            } else {
                var returnString = ""

                participantsList.forEachIndexed { index, playerDetail ->
                    val nameString =
                        if (playerDetail.isUser) {
                            context.getString(R.string.leaderboard_current_user_name)
                        } else {
                            playerDetail.name ?: ""
                        }
                    returnString += nameString
                    if (index < participantsList.count() - 1) {
                        // For A, B, C, index 0 gets ", ", index 1 (second to last) gets " & " and
                        // the last gets nothing, giving "A, B & C". One entry gets no separator,
                        // and an empty list yields an empty string.
                        val separatorString = if (index < participantsList.count() - 2) {
                            ", "
                        } else {
                            " & "
                        }
                        returnString += separatorString
                    }
                }
                returnString
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(name)
        dest.writeString(profileImageUrl)
        dest.writeInt(if (isWinner) 1 else 0)
        dest.writeInt(if (isUser) 1 else 0)
    }
}
