/*
 * Describes a consent approval request read by Gson, with three JSON keys renamed: approvalAsset
 * becomes consentId, and requesterUserPk and approverUserPk become the user id properties. It is
 * parcelled for passing between Android components. writeToParcel and Creator must use the same
 * order: approvalId, approvalType, consentId, requester, approver, then the timestamp.
 */
package com.garmin.android.apps.golf.dto.gc.consent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class ConsentApprovalDTO(
    @SerializedName("approvalId")
    val approvalId: Long,
    @SerializedName("approvalType")
    val approvalType: String,
    @SerializedName("approvalAsset")
    val consentId: String,
    @SerializedName("requesterUserPk")
    val requesterUserId: Long,
    @SerializedName("approverUserPk")
    val approverUserId: Long,
    @SerializedName("requestedDateTimeUtc")
    val requestedDateTimeUtc: DateTime?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(approvalId)
        dest.writeString(approvalType)
        dest.writeString(consentId)
        dest.writeLong(requesterUserId)
        dest.writeLong(approverUserId)
        // The Joda DateTime is written through Java serialization. A null timestamp is written as
        // null and comes back as null.
        dest.writeSerializable(requestedDateTimeUtc)
    }

    class Creator : Parcelable.Creator<ConsentApprovalDTO> {
        override fun createFromParcel(parcel: Parcel): ConsentApprovalDTO {
            // Both strings are asserted non-null, so a parcel holding null for either one throws
            // NullPointerException here.
            return ConsentApprovalDTO(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readSerializable() as DateTime?
            )
        }

        override fun newArray(size: Int): Array<ConsentApprovalDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentApprovalDTO> = Creator()
    }
}
