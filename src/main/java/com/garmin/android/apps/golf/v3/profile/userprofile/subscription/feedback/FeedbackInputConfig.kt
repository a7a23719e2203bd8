/*
 * Describes the free-text feedback field, with its headline, hint and character limit. It writes
 * these to a Parcel and reads them back in that order.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import android.os.Parcel
import android.os.Parcelable

data class FeedbackInputConfig(
    val headline: String,
    val hint: String,
    val maxChars: Int
): Parcelable {
    /**
     * Callers that give only a headline and hint get a maxChars of 500.
     */
    constructor(headline: String, hint: String) : this(headline, hint, 500)

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(headline)
        dest.writeString(hint)
        // maxChars is written as a plain int after the two strings, and createFromParcel reads it
        // back last.
        dest.writeInt(maxChars)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackInputConfig> =
            object : Parcelable.Creator<FeedbackInputConfig> {
                override fun createFromParcel(parcel: Parcel): FeedbackInputConfig =
                    FeedbackInputConfig(
                        headline = parcel.readString()!!,
                        hint = parcel.readString()!!,
                        maxChars = parcel.readInt()
                    )

                override fun newArray(size: Int): Array<FeedbackInputConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
