/*
 * Holds a required fee plus an optional one-time fee, discount and one-time discount, and it is
 * both serializable and parcelable. In the parcel, each optional field is an int flag, 0 for
 * absent or 1 for present, followed by that object's own data when present. CREATOR reads the
 * fields back in the same order.
 */
package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPricingDTO(
    val oneTimeFee: FeeDetailDTO? = null,
    val fee: FeeDetailDTO,
    val discount: DiscountDTO? = null,
    val oneTimeDiscount: DiscountDTO? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        if (oneTimeFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            oneTimeFee.writeToParcel(dest, flags)
        }
        // fee has no flag, so the reader always decodes a FeeDetailDTO at this position.
        fee.writeToParcel(dest, flags)
        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            discount.writeToParcel(dest, flags)
        }
        if (oneTimeDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            oneTimeDiscount.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SubscriptionPricingDTO> {
                override fun createFromParcel(parcel: Parcel): SubscriptionPricingDTO {
                    // Named arguments are evaluated in the order they are written, so the reads
                    // follow the write order. If only fee and discount are set, the parcel holds
                    // 0, fee data, 1, discount data, 0.
                    return SubscriptionPricingDTO(
                        oneTimeFee = if (parcel.readInt() == 0) null else FeeDetailDTO.CREATOR.createFromParcel(parcel),
                        fee = FeeDetailDTO.CREATOR.createFromParcel(parcel),
                        discount = if (parcel.readInt() == 0) null else DiscountDTO.CREATOR.createFromParcel(parcel),
                        oneTimeDiscount = if (parcel.readInt() == 0) null else DiscountDTO.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<SubscriptionPricingDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
