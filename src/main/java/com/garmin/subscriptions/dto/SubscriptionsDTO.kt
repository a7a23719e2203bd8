/*
 * Bundles a nullable list of active subscriptions with a nullable purchasable-subscriptions object
 * for kotlinx.serialization and Parcel transport. writeToParcel puts an int flag before each part,
 * 0 for null and 1 for present. The list also gets an element count before its elements, and each
 * nested object writes itself. The Creator reads this layout back in the same order and hands each
 * nested object to that type's CREATOR.
 */
package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
public data class SubscriptionsDTO(
    val activeSubscriptions: List<CustomerSubscriptionDTO>?,
    val purchasableSubscriptions: PurchasableSubscriptionsDTO?
) : Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SubscriptionsDTO> = Creator()
    }

    public class Creator : Parcelable.Creator<SubscriptionsDTO> {
        public override fun createFromParcel(parcel: Parcel): SubscriptionsDTO {
            val list: ArrayList<CustomerSubscriptionDTO>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                while (i != size) {
                    list.add(CustomerSubscriptionDTO.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // This is read only after the whole list, so the parcel position is at the second
            // flag; a nonzero flag means a nested object follows.
            val purchasable =
                if (parcel.readInt() != 0) PurchasableSubscriptionsDTO.CREATOR.createFromParcel(parcel) else null
            return SubscriptionsDTO(list, purchasable)
        }

        public override fun newArray(size: Int): Array<SubscriptionsDTO?> {
            return arrayOfNulls(size)
        }
    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        val list: List<CustomerSubscriptionDTO>? = this@SubscriptionsDTO.activeSubscriptions
        if (list == null) {
            dest.writeInt(0)
        } else {
            // presence flag, then element count, then each element
            dest.writeInt(1)
            dest.writeInt(list.size)
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
        val purchasable: PurchasableSubscriptionsDTO? =
                this@SubscriptionsDTO.purchasableSubscriptions
        if (purchasable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            purchasable.writeToParcel(dest, flags)
        }
    }
}
