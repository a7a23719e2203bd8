/*
 * Holds one batch transfer's summary for analytics, using Gson names for the JSON fields, and
 * writes itself to a Parcel by hand. writeToParcel and Creator must use the same order:
 * transferType, syncType, totalFileCount, failedFileCount, then the connected flag as an int. That
 * order differs from the constructor's, so createFromParcel reorders the arguments.
 */
package com.garmin.device.filetransfer.core.analytics.omt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class BatchTransferInfo(
    @SerializedName("TransferType") private val transferType: String,
    @SerializedName("SyncType") val syncType: String,
    @SerializedName("IsDeviceConnected") private val isDeviceConnected: Boolean,
    @SerializedName("TotalFileCount") private val totalFileCount: Int,
    @SerializedName("FailedFileCount") private val failedFileCount: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transferType)
        dest.writeString(syncType)
        dest.writeInt(totalFileCount)
        dest.writeInt(failedFileCount)
        // The Boolean is written as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (isDeviceConnected) 1 else 0)
    }

    override fun hashCode(): Int {
        var result = transferType.hashCode()
        result = result * 31 + syncType.hashCode()
        result = result * 31 + totalFileCount
        result = result * 31 + failedFileCount
        // Mixes the same five fields that the data class equals compares, so equal objects share a
        // hash code.
        result = result * 31 + if (isDeviceConnected) 1 else 0
        return result
    }

    override fun toString(): String =
        "BatchTransferInfo(transferType=$transferType, syncType=$syncType, totalFileCount=$totalFileCount, " +
            "failedFileCount=$failedFileCount, isDeviceConnected=$isDeviceConnected)"

    class Creator : Parcelable.Creator<BatchTransferInfo> {
        override fun createFromParcel(source: Parcel): BatchTransferInfo {
            // A null string here throws, so both strings must have been written non-null.
            val transferType = source.readString()!!
            val syncType = source.readString()!!
            val totalFileCount = source.readInt()
            val failedFileCount = source.readInt()
            val isDeviceConnected = source.readInt() != 0
            return BatchTransferInfo(transferType, syncType, isDeviceConnected, totalFileCount, failedFileCount)
        }

        override fun newArray(size: Int) = arrayOfNulls<BatchTransferInfo>(size)
    }

    companion object {
        /**
         * Android looks up this static field by name to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BatchTransferInfo> = Creator()
    }
}
