package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * This class represents the data about the Device.
 *
 * @property imei The IMEI of the Device.
 * @property partNumber The Part Number of the Device.
 * @property unitId The Unit ID of the Device.
 */
@Serializable
data class DeviceDTO(
    val imei: String?,
    val partNumber: String?,
    val unitId: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All three fields are nullable. writeString stores null as-is, so a missing IMEI is read back
     * as null, not as an empty string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imei)
        dest.writeString(partNumber)
        dest.writeString(unitId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceDTO> = object : Parcelable.Creator<DeviceDTO> {
            // The reads must stay in imei, partNumber, unitId order to match writeToParcel.
            override fun createFromParcel(parcel: Parcel): DeviceDTO {
                return DeviceDTO(
                    imei = parcel.readString(),
                    partNumber = parcel.readString(),
                    unitId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DeviceDTO?> {
                return arrayOfNulls(size)
            }

        }
    }
}
