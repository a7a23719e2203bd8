/*
 * Parcelable holder for a weather request: a data format, start and end times and a flags byte.
 * writeToParcel writes the four fields as byte, long, long, byte, and CREATOR reads them back in
 * the same order, so the two must always change together. The companion also holds named format,
 * message-count and timing constants.
 */
package com.garmin.net.weather.gdi

import android.os.Parcel
import android.os.Parcelable

class WeatherRequestMessage(val format: Byte, val startTime: Long, val endTime: Long, val flags: Byte) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags parameter holds Parcelable write flags and shadows the property, so this.flags is
     * needed to reach the message's own byte.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(format)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeByte(this.flags)
    }

    companion object {
        const val FORMAT_FIT_PROTOCOL: Byte = 0

        const val FORMAT_GOOGLE_PROTOCOL_BUFFER: Byte = 1

        const val CURRENT_CONDITIONS_TOTAL_DATA_MESSAGES: Byte = 1

        const val HOURLY_FORECAST_TOTAL_DATA_MESSAGES: Byte = 2

        const val DATA_AVAILABLE = 0x80

        const val MESSAGE_ID = 5014

        const val DEFAULT_TIMEOUT = 5 * 60 // 5 minutes

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherRequestMessage> = object : Parcelable.Creator<WeatherRequestMessage> {
            override fun createFromParcel(`in`: Parcel): WeatherRequestMessage {
                return WeatherRequestMessage(`in`.readByte(),
                        `in`.readLong(),
                        `in`.readLong(),
                        `in`.readByte())
            }

            override fun newArray(size: Int): Array<WeatherRequestMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
