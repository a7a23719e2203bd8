/*
 * Carries the settings for a chip section and writes them to a Parcel and rebuilds them from one.
 * The settings are its headline, chip list, selection type and text-input settings. The chip list
 * is written as a count followed by each chip's own fields inline, and the nested input config is
 * also written inline. The reader must therefore call the nested creators in exactly the same
 * order as the writes.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import android.os.Parcel
import android.os.Parcelable

data class FeedbackChipSectionConfig(
    val headline: String,
    val chips: ArrayList<FeedbackChip>,
    val selectionType: FeedbackChipSelectionType,
    val inputConfig: FeedbackInputConfig
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(headline)
        dest.writeInt(chips.size)
        chips.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(selectionType.name)
    inputConfig.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackChipSectionConfig> =
            object : Parcelable.Creator<FeedbackChipSectionConfig> {
                override fun createFromParcel(parcel: Parcel): FeedbackChipSectionConfig {
                    val headline = parcel.readString()!!
                    // The count read here sizes the list and drives the loop. For two chips, the
                    // parcel holds 2 followed by six strings.
                    val chipsCount = parcel.readInt()
                    val chips = ArrayList<FeedbackChip>(chipsCount).apply {
                        repeat(chipsCount) {
                            add(FeedbackChip.CREATOR.createFromParcel(parcel))
                        }
                    }
                    // The enum is stored by name. valueOf throws IllegalArgumentException if the
                    // stored name is not a constant of FeedbackChipSelectionType.
                    val selectionType = FeedbackChipSelectionType.valueOf(parcel.readString()!!)
                    val inputConfig = FeedbackInputConfig.CREATOR.createFromParcel(parcel)
                    return FeedbackChipSectionConfig(
                        headline,
                        chips,
                        selectionType,
                        inputConfig
                    )
                }

                override fun newArray(size: Int): Array<FeedbackChipSectionConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
