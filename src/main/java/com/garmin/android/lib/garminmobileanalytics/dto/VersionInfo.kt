/*
 * Pairs a component name with its version string, keyed Name and Version for Gson, and passes both
 * through a Parcel. Two instances are equal only when both strings match.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data structure describing versions of components
 */
class VersionInfo(@SerializedName("Name") val name: String, @SerializedName("Version") val version: String) :
  Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(version)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VersionInfo) return false

    if (name != other.name) return false
    if (version != other.version) return false

    return true
  }

  /**
   * For name "a" and version "b", the String hashes are 97 and 98, giving 31 * 97 + 98 = 3105;
   * swapping the two values gives a different result.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + version.hashCode()
    return result
  }

  override fun toString(): String {
    return "VersionInfo(name=$name, version=$version)"
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<VersionInfo> {
      // Reads name and then version, the order in which writeToParcel wrote them.
      override fun createFromParcel(parcel: Parcel): VersionInfo {
        return VersionInfo(
          parcel.readString()!!,
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<VersionInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
