/*
 * Holds the list of purchasable subscriptions together with country, currency, an expiration
 * string and an optional list of customer subscriptions. It is decoded through
 * kotlinx.serialization, where the key "purchasableSubscriptions" fills subscriptions, and it can
 * be passed through an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order: the element count, then each element, then the three strings, then a presence
 * flag and the optional list. Each nested element is written and read by its own writeToParcel and
 * CREATOR.
 */
package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchasableSubscriptionsResponseDTO(
    @SerialName("purchasableSubscriptions")
    val subscriptions: List<PurchasableSubscriptionDTO> = emptyList(),
    val countryCode: String? = null,
    val currencyCode: String? = null,
    val responseExpiration: String,
    val customerSubscriptions: List<CustomerSubscriptionDTO>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The count goes first so the reader knows how many elements follow; an empty list writes
        // only 0.
        dest.writeInt(subscriptions.size)
        for (subscription in subscriptions) {
            subscription.writeToParcel(dest, flags)
        }
        dest.writeString(countryCode)
        dest.writeString(currencyCode)
        // responseExpiration is non-null, and the reader relies on this with !!.
        dest.writeString(responseExpiration)
        // A leading 0/1 marks whether the nullable list is present
        if (customerSubscriptions == null) {
            dest.writeInt(0)
            // With flag 0 nothing more is written, so the reader stops after reading the flag.
            return
        }
        dest.writeInt(1)
        // Two customer subscriptions write 1, then 2, then each element in turn.
        dest.writeInt(customerSubscriptions.size)
        for (customerSubscription in customerSubscriptions) {
            customerSubscription.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PurchasableSubscriptionsResponseDTO> {
                override fun createFromParcel(parcel: Parcel): PurchasableSubscriptionsResponseDTO {
                    val subscriptionCount = parcel.readInt()
                    val subscriptions = ArrayList<PurchasableSubscriptionDTO>(subscriptionCount)
                    repeat(subscriptionCount) {
                        subscriptions.add(PurchasableSubscriptionDTO.CREATOR.createFromParcel(parcel))
                    }
                    val countryCode = parcel.readString()
                    val currencyCode = parcel.readString()
                    // The !! throws NullPointerException if a null string sits at this position,
                    // for example when the reads have drifted from the write order.
                    val responseExpiration = parcel.readString()!!
                    val customerSubscriptions: ArrayList<CustomerSubscriptionDTO>?
                    if (parcel.readInt() == 0) {
                        customerSubscriptions = null
                    } else {
                        val customerSubscriptionCount = parcel.readInt()
                        customerSubscriptions = ArrayList(customerSubscriptionCount)
                        repeat(customerSubscriptionCount) {
                            customerSubscriptions.add(CustomerSubscriptionDTO.CREATOR.createFromParcel(parcel))
                        }
                    }
                    return PurchasableSubscriptionsResponseDTO(
                        subscriptions = subscriptions,
                        countryCode = countryCode,
                        currencyCode = currencyCode,
                        responseExpiration = responseExpiration,
                        customerSubscriptions = customerSubscriptions,
                    )
                }

                // The Parcelable framework uses this to size arrays; every slot starts as null.
                override fun newArray(size: Int): Array<PurchasableSubscriptionsResponseDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
