/*
 * Carries a user's country code, whether and when it was verified, and a profile id, mapped to
 * JSON keys through Gson annotations and passed between Android components as a Parcelable that
 * CREATOR rebuilds.
 */
package com.garmin.android.apps.golf.dto.gc.consent

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class UserLocationDTO(
    @SerializedName("countryCode")
    var countryCode: String?,
    @SerializedName("countryCodeVerified")
    var countryCodeVerified: Boolean = false,
    @SerializedName("countryCodeVerifiedTimestamp")
    val countryCodeVerifiedTimestamp: String?,
    @SerializedName("userProfileId")
    val userProfileId: Long?,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering or dropping a
     * step on either side shifts every later read onto the wrong bytes.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeByte(if (countryCodeVerified) 1 else 0)
        dest.writeString(countryCodeVerifiedTimestamp)
        // presence flag first, so a missing id can be read back as null
        userProfileId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserLocationDTO> {
        override fun createFromParcel(parcel: Parcel): UserLocationDTO {
            return UserLocationDTO(parcel)
        }

        override fun newArray(size: Int): Array<UserLocationDTO?> {
            return arrayOfNulls(size)
        }
    }
}
