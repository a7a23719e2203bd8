/*
 * Wraps an optional int array that Gson sends under the Data key and that is copied through a
 * Parcel. writeIntArray records a null array distinctly, so createIntArray returns null for it and
 * a null data value survives the round trip.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LogsInfo(
    @SerializedName("Data")
    private val data: IntArray?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeIntArray(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogsInfo> = object : Parcelable.Creator<LogsInfo> {
            override fun createFromParcel(parcel: Parcel): LogsInfo {
                return LogsInfo(parcel.createIntArray())
            }

            override fun newArray(size: Int): Array<LogsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
