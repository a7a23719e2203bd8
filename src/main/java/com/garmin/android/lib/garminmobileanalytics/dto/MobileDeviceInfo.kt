/*
 * Holds a locale code and a device model string, serialized by Gson and passed as a Parcelable.
 * The no-argument constructor fills both from the running device: for example, language en with
 * country US gives en_US, and brand acme with model x1 gives ACME X1. The parcel methods write and
 * read the two strings in the same order.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class MobileDeviceInfo(
    @SerializedName("LocaleCode")
    private val localeCode: String,
    @SerializedName("Model")
    private val model: String
) : Parcelable {

    // Describes the current device: default locale and upper-cased brand and model.
    constructor() : this(
        "${Locale.getDefault().language}_${Locale.getDefault().country.uppercase(Locale.getDefault())}",
        "${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL.uppercase(Locale.getDefault())}"
    )
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(localeCode)
        out.writeString(model)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileDeviceInfo> = object : Parcelable.Creator<MobileDeviceInfo> {
            override fun createFromParcel(parcel: Parcel): MobileDeviceInfo {
                // Both reads use !!, so a null string in the parcel throws here.
                return MobileDeviceInfo(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MobileDeviceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
