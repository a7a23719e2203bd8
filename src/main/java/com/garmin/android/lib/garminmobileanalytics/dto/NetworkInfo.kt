/*
 * Holds a network state, type and subtype as three non-null strings. Gson maps them to the State,
 * Type and SubType JSON keys, and the class is Parcelable so Android can pass it in a Parcel.
 * Equality and hashing use all three values.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NetworkInfo(
  @SerializedName("State") val state: String,
  @SerializedName("Type") val type: String,
  @SerializedName("SubType") val subType: String
) : Parcelable {
  /**
   * Writes state, type and subtype in that order, and createFromParcel reads them back in the same
   * order, so a new field must be added at the same position in both.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(state)
    parcel.writeString(type)
    parcel.writeString(subType)
  }

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkInfo) return false
    if (state != other.state) return false
    if (type != other.type) return false
    if (subType != other.subType) return false
    return true
  }

  override fun hashCode(): Int {
    var result = state.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + subType.hashCode()
    return result
  }

  override fun toString(): String {
    return "NetworkInfo(state=$state, type=$type, subType=$subType)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NetworkInfo> = object : Parcelable.Creator<NetworkInfo> {
      override fun createFromParcel(parcel: Parcel): NetworkInfo {
        return NetworkInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<NetworkInfo?> =
        arrayOfNulls(size)
    }
  }
}
