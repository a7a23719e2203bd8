/*
 * Carries an error's tag, type, message, stack trace and optional priority. Gson serializes it
 * under the @SerializedName keys, and it is passed as a Parcelable. writeToParcel writes the five
 * strings in declaration order, and CREATOR reads them back in that same order.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorInfo(
    @SerializedName("ErrorTag")
    var errorGroupName: String,
    @SerializedName("Type")
    var errorType: String,
    @SerializedName("Message")
    var errorMessage: String,
    @SerializedName("StackTrace")
    var errorStackTrace: String,
    @SerializedName("ErrorPriority")
    val errorPriority: String?,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(errorGroupName)
        out.writeString(errorType)
        out.writeString(errorMessage)
        out.writeString(errorStackTrace)
        out.writeString(errorPriority)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorInfo> = object : Parcelable.Creator<ErrorInfo> {
            override fun createFromParcel(parcel: Parcel): ErrorInfo {
                // The first four reads use !!, so a parcel holding null for any of them throws
                // NullPointerException here; only the priority may come back null.
                return ErrorInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ErrorInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
