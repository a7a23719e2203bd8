/*
 * Carries an acknowledgment's result and message, mapped from JSON keys by Gson's @SerializedName
 * and passed between Android components as a Parcelable. Both enums travel through the parcel as
 * their constant names, so writeToParcel and createFromParcel must keep the same order.
 */
package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.e6connect.enums.AcknowledgedMessage
import com.garmin.android.apps.golf.e6connect.enums.AcknowledgmentResult
import com.google.gson.annotations.SerializedName

data class AcknowledgmentDTO (
    @SerializedName("Details")
    var result: AcknowledgmentResult,

    @SerializedName("SubType")
    var message: AcknowledgedMessage
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result.name)
        parcel.writeString(message.name)
    }

    companion object CREATOR : Parcelable.Creator<AcknowledgmentDTO> {
        override fun createFromParcel(parcel: Parcel): AcknowledgmentDTO {
            // valueOf throws on an unknown name and the !! throws on a null string, so both sides
            // need the same enum constants.
            return AcknowledgmentDTO(
                AcknowledgmentResult.valueOf(parcel.readString()!!),
                AcknowledgedMessage.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<AcknowledgmentDTO?> {
            return arrayOfNulls(size)
        }
    }
}
