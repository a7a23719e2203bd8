/*
 * Carries a nullable redirect string and agreement type for kotlinx.serialization and Android
 * Parcel transport. writeToParcel writes the two strings in a fixed order, and the Creator reads
 * them back in that order to rebuild an equal instance.
 */
package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
public data class SubscriptionPurchaseUrl(
    val redirectString: String? = null,
    val agreementType: String? = null
) : Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SubscriptionPurchaseUrl> = Creator()
    }

    public class Creator : Parcelable.Creator<SubscriptionPurchaseUrl> {
        /**
         * Reads must follow the writeToParcel order, redirectString first and then agreementType;
         * swapping either side silently exchanges the two values.
         */
        public override fun createFromParcel(parcel: Parcel): SubscriptionPurchaseUrl =
            SubscriptionPurchaseUrl(parcel.readString(), parcel.readString())

        public override fun newArray(size: Int): Array<SubscriptionPurchaseUrl?> {
            return arrayOfNulls(size)
        }
    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this@SubscriptionPurchaseUrl.redirectString)
        dest.writeString(this@SubscriptionPurchaseUrl.agreementType)
    }
}
