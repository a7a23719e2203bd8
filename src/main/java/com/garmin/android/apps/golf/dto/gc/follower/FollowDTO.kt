/*
 * Carries a user's profile fields, profile image type and URLs, and follow status, mapped to JSON
 * keys by Gson and passed between Android components as a Parcelable. Each nullable non-string
 * field is written behind an int flag, 1 for present and 0 for null. Creator reads the same flags
 * in the same order to restore the nulls.
 */
package com.garmin.android.apps.golf.dto.gc.follower

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@StabilityInferred(parameters = 0)
data class FollowDTO(
    @SerializedName("userId")
    val userId: Long?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("fullName")
    val fullName: String?,
    @SerializedName("userLevel")
    val userLevel: Long?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("userPoint")
    val userPoint: Int?,
    @SerializedName("profileImageType")
    val profileImageType: ProfileImageType?,
    @SerializedName("profileImageUrls")
    val profileImageUrls: ProfileImageUrlWrapper?,
    @SerializedName("followStatus")
    val followStatus: FollowStatusDTO?,
) : Parcelable {
    /**
     * Strings go through writeString, which records null itself, so only the Long, Int, enum and
     * nested fields need explicit presence flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        userId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(displayName)
        dest.writeString(fullName)
        userLevel?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(location)
        userPoint?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        if (profileImageType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is written by its constant name and read back with valueOf, so writer and
            // reader must share the same constant names.
            dest.writeString(profileImageType.name)
        }
        if (profileImageUrls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            profileImageUrls.writeToParcel(dest, flags)
        }
        if (followStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            followStatus.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FollowDTO> {
        override fun createFromParcel(parcel: Parcel): FollowDTO {
            // Named arguments are evaluated in source order, which matches the write order, so
            // each readInt flag is consumed just before its value.
            return FollowDTO(
                userId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                displayName = parcel.readString(),
                fullName = parcel.readString(),
                userLevel = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                location = parcel.readString(),
                userPoint = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                profileImageType = if (parcel.readInt() == 0) {
                    null
                } else {
                    // A flag of 1 means writeToParcel stored a non-null name, so the assertion
                    // holds for parcels written by this class.
                    ProfileImageType.valueOf(parcel.readString()!!)
                },
                profileImageUrls = if (parcel.readInt() == 0) {
                    null
                } else {
                    ProfileImageUrlWrapper.CREATOR.createFromParcel(parcel)
                },
                followStatus = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Because followStatus wrote itself, it is read back through its own creator,
                    // which parcelableCreator obtains.
                    parcelableCreator<FollowStatusDTO>().createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<FollowDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowDTO> = Creator()
    }
}
