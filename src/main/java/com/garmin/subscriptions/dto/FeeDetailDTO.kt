/*
 * Carries a subscription fee as a raw number plus optional display text, decodable with
 * kotlinx.serialization and passable between Android components as a Parcelable; writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Data class representing details about Subscription fees.
 *
 * @property rawAmount Raw numerical value of the fee.
 * @property formattedAmount Formatted fee amount.
 */
@Serializable
data class FeeDetailDTO(
    val rawAmount: Double,
    val formattedAmount: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes rawAmount first, then formattedAmount, matching the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(rawAmount)
        dest.writeString(formattedAmount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeeDetailDTO> = object : Parcelable.Creator<FeeDetailDTO> {
            override fun createFromParcel(parcel: Parcel): FeeDetailDTO {
                // A null formattedAmount survives the round trip as null, because writeString and
                // readString accept null.
                return FeeDetailDTO(
                    rawAmount = parcel.readDouble(),
                    formattedAmount = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FeeDetailDTO?> {
                return arrayOfNulls(size)
            }

        }
    }
}
