/*
 * Holds an optional sleep time and wake time and parcels each one with writeValue, which tags the
 * type so that null survives the round trip. The Parcel constructor reads the values back in the
 * same order, and the as? cast turns any value that is not a Long into null.
 */
package com.garmin.android.apps.golf.dto.gc

import android.os.Parcel
import android.os.Parcelable

data class SleepTimeDTO(var sleepTime: Long? = null, var wakeTime: Long? = null) : Parcelable {

	constructor(parcel: Parcel) : this(
		parcel.readValue(Long::class.java.classLoader) as? Long,
		parcel.readValue(Long::class.java.classLoader) as? Long
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeValue(sleepTime)
		parcel.writeValue(wakeTime)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		return "SleepTimeDTO { sleepTime=$sleepTime, wakeTime=$wakeTime }"
	}

	companion object CREATOR : Parcelable.Creator<SleepTimeDTO> {
		override fun createFromParcel(parcel: Parcel): SleepTimeDTO {
			return SleepTimeDTO(parcel)
		}

		override fun newArray(size: Int): Array<SleepTimeDTO?> {
			return arrayOfNulls(size)
		}
	}
}
