/*
 * Wraps a single sync type string, which Gson maps to the SyncType JSON key, and makes it
 * Parcelable so it can be passed in a Parcel.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data structure describing sync information.
 */
@Deprecated("")
class SyncInfo(@SerializedName("SyncType") val syncType: String) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(syncType)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SyncInfo) return false
    if (syncType != other.syncType) return false
    return true
  }

  /**
   * Equal instances always have equal syncType, so using its hash alone keeps the equals and
   * hashCode contract.
   */
  override fun hashCode(): Int {
    return syncType.hashCode()
  }

  override fun toString(): String {
    return "SyncInfo(syncType=$syncType)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SyncInfo> = object : Parcelable.Creator<SyncInfo> {
      override fun createFromParcel(parcel: Parcel): SyncInfo {
        // Reads the one string that writeToParcel wrote. The !! throws a NullPointerException if
        // the parcel holds null at that position.
        return SyncInfo(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<SyncInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
