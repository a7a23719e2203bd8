/*
 * Carries one comment, with its author, text and time, in a form Android can pass between
 * components as a Parcelable.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class CommentData(
    val id: Long,
    val playerName: String,
    val profileImageUrl: String?,
    val comment: String,
    val commentTime: DateTime,
    val isUserComment: Boolean,
) : Parcelable {

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order, so
     * adding, removing or reordering a field here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(playerName)
        parcel.writeString(profileImageUrl)
        parcel.writeString(comment)
        // The time goes through Java serialization and comes back with a cast to DateTime.
        parcel.writeSerializable(commentTime)
        // The flag is stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (isUserComment) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentData> = object : Parcelable.Creator<CommentData> {
            override fun createFromParcel(parcel: Parcel): CommentData {
                return CommentData(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readSerializable() as DateTime,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CommentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
