/*
 * Holds one translation of a subscription's texts, keyed by a culture code, for
 * kotlinx.serialization and Android Parcel transport. writeToParcel writes the four nullable
 * strings in declaration order, and the Creator reads them back in that same order. Both sides
 * must change together whenever a field is added or moved.
 */
package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
public data class SubscriptionTranslationDTO(
    val cultureCode: String? = null,
    val longName: String? = null,
    val shortDescription: String? = null,
    val descriptionHtml: String? = null
) : Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SubscriptionTranslationDTO> = Creator()
    }

    public class Creator : Parcelable.Creator<SubscriptionTranslationDTO> {
        /**
         * Reads are positional, so the first string becomes cultureCode and the fourth becomes
         * descriptionHtml; a null written by writeString comes back as null.
         */
        public override fun createFromParcel(parcel: Parcel): SubscriptionTranslationDTO =
            SubscriptionTranslationDTO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        public override fun newArray(size: Int): Array<SubscriptionTranslationDTO?> {
            return arrayOfNulls(size)
        }
    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this@SubscriptionTranslationDTO.cultureCode)
        dest.writeString(this@SubscriptionTranslationDTO.longName)
        dest.writeString(this@SubscriptionTranslationDTO.shortDescription)
        dest.writeString(this@SubscriptionTranslationDTO.descriptionHtml)
    }
}
