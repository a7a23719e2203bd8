/*
 * Holds a message that needs acknowledgement, with Gson reading the JSON key SubType into the
 * message field. It is parcelled as two strings: the details text, then the enum constant's name.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.e6connect.enums.AcknowledgedMessage
import com.google.gson.annotations.SerializedName

/**
 * This data contains a message that requires acknowledgement.
 */
data class WarningMessageDTO(
    /**
     * Any details for the message.
     */
    @SerializedName("Details")
    var details: String,
    /**
     * Type of message subtype acknowledgement info.
     */
    @SerializedName("SubType")
    var message: AcknowledgedMessage
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WarningMessageDTO> = Creator()
    }

    class Creator : Parcelable.Creator<WarningMessageDTO> {
        override fun createFromParcel(parcel: Parcel): WarningMessageDTO {
            // Reads details first, then the subtype name. A null string fails at !!, and a name
            // with no matching AcknowledgedMessage constant makes valueOf throw.
            return WarningMessageDTO(
                details = parcel.readString()!!,
                message = AcknowledgedMessage.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WarningMessageDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(details)
            // Writes the constant's name, which createFromParcel turns back into the enum through
            // valueOf.
            writeString(message.name)
        }
    }
}
