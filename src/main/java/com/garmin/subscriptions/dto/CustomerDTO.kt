package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.library.mobileauth.model.GarminEnvironment

/**
 * Represents the Customer with their data.
 *
 * @property customerGUID The customer's Global Unique Identifier.
 * @property environment The current environment.
 * @property oAuth2AccessToken The OAuth2 access token of the current user, or null if it's not available.
 */
data class CustomerDTO(
    val customerGUID: String,
    val environment: GarminEnvironment,
    val oAuth2AccessToken: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order createFromParcel reads them back: GUID, environment,
     * token. Reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerGUID)
        // The enum is stored by its name, so renaming a GarminEnvironment constant makes valueOf
        // throw on data written under the old name.
        dest.writeString(environment.name)
        dest.writeString(oAuth2AccessToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerDTO> = object : Parcelable.Creator<CustomerDTO> {
            override fun createFromParcel(parcel: Parcel): CustomerDTO {
                // The !! calls rely on the GUID and environment name never being written as null.
                // The token alone may come back null.
                return CustomerDTO(
                    customerGUID = parcel.readString()!!,
                    environment = GarminEnvironment.valueOf(parcel.readString()!!),
                    oAuth2AccessToken = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CustomerDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
