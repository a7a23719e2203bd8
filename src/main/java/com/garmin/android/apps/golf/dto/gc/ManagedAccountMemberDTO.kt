/*
 * Describes one managed account member and writes it to or reads it from an Android Parcel. The
 * String fields go through writeString and readString, which carry null themselves. The nullable
 * Int and enum fields instead get a 0/1 presence marker first. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them, because a Parcel stores no field names.
 */
package com.garmin.android.apps.golf.dto.gc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class ManagedAccountMemberDTO(
    val userProfileId: Int?,
    val fullName: String?,
    val displayName: String?,
    val profileImageUrlSmall: String?,
    val profileImageUrlMedium: String?,
    val profileImageUrlLarge: String?,
    val memberRole: MemberRole?,
    val inviteeUserLevel: Int?,
    val acceptedDate: String?,
    val location: String?,
    val countryCode: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else MemberRole.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (userProfileId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userProfileId)
        }
        dest.writeString(fullName)
        dest.writeString(displayName)
        dest.writeString(profileImageUrlSmall)
        dest.writeString(profileImageUrlMedium)
        dest.writeString(profileImageUrlLarge)
        if (memberRole == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(memberRole.name)
        }
        // For example, a null level writes just 0, and a level of 3 writes 1 then 3.
        if (inviteeUserLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(inviteeUserLevel)
        }
        dest.writeString(acceptedDate)
        dest.writeString(location)
        dest.writeString(countryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ManagedAccountMemberDTO> {
            override fun createFromParcel(parcel: Parcel): ManagedAccountMemberDTO {
                return ManagedAccountMemberDTO(parcel)
            }

            override fun newArray(size: Int): Array<ManagedAccountMemberDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
