/*
 * Holds one tracking-status update, whose fields Gson fills from the JSON keys given by
 * @SerializedName, and lets it be passed between Android components as a Parcelable. writeToParcel
 * writes the four fields in a fixed order, and Creator.createFromParcel reads them back in that
 * same order, so the two must always change together.
 */
package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.e6connect.enums.TrackingStatusType
import com.google.gson.annotations.SerializedName

/**
 * This data contains the current tracking status.
 */
data class TrackingStatusDataDTO(
    /**
     * Center of Projection.
     */
    @SerializedName("BallCenterOfProjection")
    var ballCenterOfProjection: Double,
    /**
     * Current status message.
     */
    @SerializedName("Message")
    var message: String,
    /**
     * Indicates whether or not this status should be shown.
     */
    @SerializedName("ShowStatus")
    var showStatus: Boolean,
    @SerializedName("StatusType")
    var statusType: TrackingStatusType
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingStatusDataDTO> = Creator()
    }

    class Creator : Parcelable.Creator<TrackingStatusDataDTO> {
        override fun createFromParcel(parcel: Parcel): TrackingStatusDataDTO {
            // Reads must follow writeToParcel's order: double, string, int, string. A null message
            // or status string throws at !!, and a status name with no matching TrackingStatusType
            // constant makes valueOf throw IllegalArgumentException.
            return TrackingStatusDataDTO(
                ballCenterOfProjection = parcel.readDouble(),
                message = parcel.readString()!!,
                showStatus = parcel.readInt() != 0,
                statusType = TrackingStatusType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<TrackingStatusDataDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeDouble(ballCenterOfProjection)
            writeString(message)
            // The boolean is written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (showStatus) 1 else 0)
            // The enum is stored by its name rather than its ordinal, so the reader's valueOf must
            // find a constant with exactly this name.
            writeString(statusType.name)
        }
    }
}
