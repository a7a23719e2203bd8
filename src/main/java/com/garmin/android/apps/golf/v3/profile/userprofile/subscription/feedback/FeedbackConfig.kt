/*
 * Bundles what a feedback screen is configured with and passes it through a Parcel. That is a
 * feature type, title, rating headline, input settings and an optional chip section. Nested
 * configs are written inline rather than as separate parcelables, so the write and read order must
 * stay aligned field by field.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import android.os.Parcel
import android.os.Parcelable

data class FeedbackConfig(
    val type: FeedbackFeatureType,
    val title: String,
    val rateHeadline: String,
    val inputConfig: FeedbackInputConfig,
    val chipsConfig: FeedbackChipSectionConfig?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(rateHeadline)
        inputConfig.writeToParcel(dest, flags)
        // A leading int marks whether the optional chip section follows. A 0 means none, and
        // nothing more is written; a 1 means the section's fields come next.
        if (chipsConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            chipsConfig.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackConfig> =
            object : Parcelable.Creator<FeedbackConfig> {
                override fun createFromParcel(parcel: Parcel): FeedbackConfig {
                    // The type is stored by name, so valueOf throws IllegalArgumentException for a
                    // name that is not a FeedbackFeatureType constant.
                    val type = FeedbackFeatureType.valueOf(parcel.readString()!!)
                    val title = parcel.readString()!!
                    val rateHeadline = parcel.readString()!!
                    val inputConfig = FeedbackInputConfig.CREATOR.createFromParcel(parcel)
                    // Any flag other than 0 counts as present, and the chip section is then read
                    // from the data that follows.
                    val chipsConfig = if (parcel.readInt() == 0) null else {
                        FeedbackChipSectionConfig.CREATOR.createFromParcel(parcel)
                    }
                    return FeedbackConfig(
                        type, title, rateHeadline, inputConfig, chipsConfig
                    )
                }

                override fun newArray(size: Int): Array<FeedbackConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
