/*
 * Holds one selectable feedback option and moves it through a Parcel so it can be nested inside
 * the parcelable configs. The option is a key that identifies it, plus its shown text and
 * accessibility description.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import android.os.Parcel
import android.os.Parcelable

data class FeedbackChip(
    val key: String,
    val text: String,
    val contentDescription: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(key)
        dest.writeString(text)
        dest.writeString(contentDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackChip> =
            object : Parcelable.Creator<FeedbackChip> {
                // Reads must follow the write order in writeToParcel. Each !! throws
                // NullPointerException if the parcel holds null in that slot.
                override fun createFromParcel(parcel: Parcel): FeedbackChip =
                    FeedbackChip(
                        key = parcel.readString()!!,
                        text = parcel.readString()!!,
                        contentDescription = parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<FeedbackChip?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
