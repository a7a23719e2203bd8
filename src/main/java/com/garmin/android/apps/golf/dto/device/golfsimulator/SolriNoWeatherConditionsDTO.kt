/*
 * Holds an optional temperature, humidity and air pressure. Each one is parcelled as an int
 * presence flag, 0 or 1, followed by its value when present. CREATOR reads the three in the same
 * order, so adding or reordering fields means changing both sides together.
 */
package com.garmin.android.apps.golf.dto.device.golfsimulator

import android.os.Parcel
import android.os.Parcelable

data class SolriNoWeatherConditionsDTO(
    var temperature: Float? = null,
    var humidity: Int? = null,
    var airPressure: Float? = null,
): Parcelable {

    override fun describeContents(): Int = 0

    // Each nullable value is preceded by 0 (absent) or 1 (present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val temperature = temperature
        if (temperature == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(temperature)
        }
        val humidity = humidity
        if (humidity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Humidity is an Int, so its value is written with writeInt rather than writeFloat and
            // is read back with readInt.
            dest.writeInt(humidity)
        }
        val airPressure = airPressure
        if (airPressure == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeFloat(airPressure)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SolriNoWeatherConditionsDTO> =
            object : Parcelable.Creator<SolriNoWeatherConditionsDTO> {
                // For example, temperature 21.5, humidity null and pressure 1013.0 arrive as 1,
                // 21.5, 0, 1, 1013.0.
                override fun createFromParcel(source: Parcel): SolriNoWeatherConditionsDTO = SolriNoWeatherConditionsDTO(
                    temperature = if (source.readInt() == 0) null else source.readFloat(),
                    humidity = if (source.readInt() == 0) null else source.readInt(),
                    airPressure = if (source.readInt() != 0) source.readFloat() else null
                )

                override fun newArray(size: Int): Array<SolriNoWeatherConditionsDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
