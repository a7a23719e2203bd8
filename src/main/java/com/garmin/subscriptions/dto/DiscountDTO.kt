package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class represents the data about the discount.
 *
 * @property percent Percentage the discount is representing.
 * @property raw Numeric amount of the discount.
 * @property formatted Formatted amount of the discount.
 */
@Serializable
data class DiscountDTO(
    @SerialName("discountPercent")
    val percent: Int,
    @SerialName("discountRaw")
    val raw: Double,
    @SerialName("discountFormatted")
    val formatted: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is Int, Double, String, and createFromParcel reads in that same order. The
     * SerialName keys affect only JSON and play no part here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(percent)
        dest.writeDouble(raw)
        dest.writeString(formatted)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountDTO> = object : Parcelable.Creator<DiscountDTO> {
            // formatted defaults to null only when JSON omits discountFormatted. Over a parcel it
            // is always carried, even when null.
            override fun createFromParcel(parcel: Parcel): DiscountDTO {
                return DiscountDTO(
                    percent = parcel.readInt(),
                    raw = parcel.readDouble(),
                    formatted = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DiscountDTO?> {
                return arrayOfNulls(size)
            }

        }
    }
}
