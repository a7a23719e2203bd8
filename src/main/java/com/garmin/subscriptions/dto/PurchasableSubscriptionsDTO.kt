/*
 * Holds a server response that lists purchasable subscriptions, with an optional country, currency
 * and list of customer subscriptions. It can be decoded with kotlinx.serialization and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay
 * mirror images in field order. equals, hashCode and toString cover all five constructor
 * properties.
 */
package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PurchasableSubscriptionsDTO(
    @SerialName("purchasableSubscriptions") val subscriptions: List<PurchasableSubscriptionDTO> = listOf(),
    val countryCode: String? = null,
    val currencyCode: String? = null,
    val responseExpiration: String,
    val customerSubscriptions: List<CustomerSubscriptionDTO>? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchasableSubscriptionsDTO) return false

        if (subscriptions != other.subscriptions) return false
        if (countryCode != other.countryCode) return false
        if (currencyCode != other.currencyCode) return false
        if (responseExpiration != other.responseExpiration) return false
        if (customerSubscriptions != other.customerSubscriptions) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in with the multiplier 31, and a null field counts as 0, so objects
        // that are equal under equals get the same hash.
        var result = subscriptions.hashCode()
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + responseExpiration.hashCode()
        result = 31 * result + (customerSubscriptions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PurchasableSubscriptionsDTO(subscriptions=$subscriptions, countryCode=$countryCode, currencyCode=$currencyCode, responseExpiration=$responseExpiration, customerSubscriptions=$customerSubscriptions)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes before the elements so that the reader knows how many to read; for
        // example, two subscriptions write 2 and then each one's fields.
        dest.writeInt(subscriptions.size)
        subscriptions.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(countryCode)
        dest.writeString(currencyCode)
        dest.writeString(responseExpiration)
        val customers = customerSubscriptions
        // A leading 0/1 marks whether the optional list is present
        if (customers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(customers.size)
            customers.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchasableSubscriptionsDTO> =
            object : Parcelable.Creator<PurchasableSubscriptionsDTO> {
                override fun newArray(size: Int) = arrayOfNulls<PurchasableSubscriptionsDTO>(size)

                // Arguments are evaluated left to right, in the same order as the writes, so
                // reordering them would misread the parcel.
                override fun createFromParcel(source: Parcel) = PurchasableSubscriptionsDTO(
                    source.run {
                        val count = readInt()
                        ArrayList<PurchasableSubscriptionDTO>(count).apply {
                            // Each element reads its own fields from the parcel's current position
                            // through its own CREATOR.
                            repeat(count) { add(PurchasableSubscriptionDTO.CREATOR.createFromParcel(source)) }
                        }
                    },
                    source.readString(),
                    source.readString(),
                    source.readString()!!,
                    if (source.readInt() == 0) {
                        null
                    } else {
                        source.run {
                            // The count is read only when the presence flag was 1, which matches
                            // the write side.
                            val count = readInt()
                            ArrayList<CustomerSubscriptionDTO>(count).apply {
                                repeat(count) { add(CustomerSubscriptionDTO.CREATOR.createFromParcel(source)) }
                            }
                        }
                    }
                )
            }
    }
}
