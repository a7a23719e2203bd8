/*
 * Bundles a unit, client, result, bonding type, background flag and optional network, error, sync
 * and connection details into one record for Gson and for Parcel transfer. writeToParcel and
 * CREATOR share one fixed layout. Nested objects write their own fields in place, and each
 * nullable object or number is preceded by an int flag: 0 for null and 1 for present.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Deprecated("")
data class Event(
    @SerializedName("UnitInfo")
    private val unitInfo: UnitInfo,
    @SerializedName("ClientInfo")
    private val clientInfo: ClientInfo,
    @SerializedName("Result")
    private val result: String,
    @SerializedName("BondingType")
    private val bondingType: String,
    @SerializedName("IsBackground")
    private val isBackground: Boolean,
    @SerializedName("NetworkInfo")
    private val networkInfo: NetworkInfo?,
    @SerializedName("ErrorInfo")
    private val errorInfo: ErrorInfo?,
    @SerializedName("SyncDetail")
    private val syncInfo: String? = null,
    @SerializedName("ConnectionDuration")
    private val connectionStart: Long? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        unitInfo.writeToParcel(out, flags)
        clientInfo.writeToParcel(out, flags)
        out.writeString(result)
        out.writeString(bondingType)
        // Booleans are written as an int, and CREATOR treats any nonzero value as true.
        out.writeInt(if (isBackground) 1 else 0)
        // Example: a null networkInfo with a present errorInfo writes 0, then 1 followed by the
        // ErrorInfo strings; on reading the 0, the reader yields null and goes straight to the
        // next flag.
        if (networkInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            networkInfo.writeToParcel(out, flags)
        }

        if (errorInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            errorInfo.writeToParcel(out, flags)
        }
        // syncInfo needs no flag because writeString and readString already carry a null string.
        out.writeString(syncInfo)
        if (connectionStart == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(connectionStart)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            // Kotlin evaluates these arguments left to right, which keeps each read lined up with
            // the matching write above.
            override fun createFromParcel(parcel: Parcel): Event =
                Event(
                    UnitInfo.CREATOR.createFromParcel(parcel),
                    ClientInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else NetworkInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ErrorInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                )

            override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
        }
    }
}
