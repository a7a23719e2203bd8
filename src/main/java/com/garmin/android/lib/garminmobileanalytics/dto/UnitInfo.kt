/*
 * Describes a unit by its numeric ID, model, software part number and software version, under the
 * Gson keys UnitID, Model, SoftwarePartNumber and SoftwareVersion. The productNumber property
 * carries the SoftwarePartNumber value. The class is Parcelable, and two instances are equal only
 * when all four fields match.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UnitInfo(
  @SerializedName("UnitID") val unitId: Long,
  @SerializedName("Model") val model: String,
  @SerializedName("SoftwarePartNumber") val productNumber: String,
  @SerializedName("SoftwareVersion") val softwareVersion: String
) : Parcelable {
  /**
   * The Long is written first, then the three strings, so createFromParcel must call readLong
   * before reading the strings or every value shifts.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(unitId)
    parcel.writeString(model)
    parcel.writeString(productNumber)
    parcel.writeString(softwareVersion)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnitInfo) return false

    if (unitId != other.unitId) return false
    if (model != other.model) return false
    if (productNumber != other.productNumber) return false
    if (softwareVersion != other.softwareVersion) return false

    return true
  }

  override fun hashCode(): Int {
    // Long.hashCode folds the high 32 bits into the low ones, so unitId 5 gives 5. Each string is
    // then mixed in as result = 31 * result + that field's hash.
    var result = unitId.hashCode()
    result = 31 * result + model.hashCode()
    result = 31 * result + productNumber.hashCode()
    result = 31 * result + softwareVersion.hashCode()
    return result
  }

  override fun toString(): String {
    return "UnitInfo(unitId=$unitId, model=$model, productNumber=$productNumber, softwareVersion=$softwareVersion)"
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UnitInfo> {
      override fun createFromParcel(parcel: Parcel): UnitInfo {
        return UnitInfo(
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<UnitInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
