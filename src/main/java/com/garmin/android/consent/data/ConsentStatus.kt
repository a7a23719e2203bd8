/*
 * Holds one user's consent record and lets it be passed between Android components as a
 * Parcelable. writeToParcel writes the five enums by constant name and then the nullable retrieval
 * date as a Serializable. CREATOR reads them back in exactly that order, so any field change must
 * be made in both places.
 */
package com.garmin.android.consent.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ConsentStatus(
    val consentTypeId: ConsentTypeId,
    val userOption: ConsentUserOption,
    val sourceType: ConsentSourceType,
    val enforcementState: ConsentEnforcementState,
    val deleteStatus: ConsentDeleteStatus,
    val retrievalDate: Date?
) : Parcelable {

    /**
     * True if the user opted in
     */
    val isOptedIn: Boolean
        get() = userOption == ConsentUserOption.OPT_IN

    override fun describeContents(): Int {
        // Returns 0 because the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are written by name, so renaming a constant makes valueOf throw
        // IllegalArgumentException when reading a parcel written with the old name.
        dest.writeString(consentTypeId.name)
        dest.writeString(userOption.name)
        dest.writeString(sourceType.name)
        dest.writeString(enforcementState.name)
        dest.writeString(deleteStatus.name)
        // A null date is written as null and read back as null.
        dest.writeSerializable(retrievalDate)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<ConsentStatus?> {
            // Reads fields in the same order writeToParcel wrote them; the non-null assertions
            // throw if a name string is missing.
            override fun createFromParcel(parcel: Parcel) = ConsentStatus(
                ConsentTypeId.valueOf(parcel.readString()!!),
                ConsentUserOption.valueOf(parcel.readString()!!),
                ConsentSourceType.valueOf(parcel.readString()!!),
                ConsentEnforcementState.valueOf(parcel.readString()!!),
                ConsentDeleteStatus.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date?
            )

            override fun newArray(size: Int) = arrayOfNulls<ConsentStatus?>(size)
        }
    }
}
