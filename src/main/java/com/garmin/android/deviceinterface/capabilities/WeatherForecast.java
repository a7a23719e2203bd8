/*
 * Carries one forecast entry between Android components as a Parcelable, with the only constructor
 * reading the six fields from a Parcel in the order writeToParcel writes them.
 */
package com.garmin.android.deviceinterface.capabilities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * An object representing the data in a weather report
 */
public class WeatherForecast implements Parcelable {

    public final long timestamp;
    public final byte temperature;
    public final short precipitationProbability;
    public final short iconNumber;
    public final int windBearing;
    public final int windSpeed;

    /**
     * Field order and widths must mirror writeToParcel: a long, a byte, then four ints, the first
     * two of which are narrowed back to short.
     */
    public WeatherForecast(Parcel source) {
        this.timestamp = source.readLong();
        this.temperature = source.readByte();
        this.precipitationProbability = (short) source.readInt();
        this.iconNumber = (short) source.readInt();
        this.windBearing = source.readInt();
        this.windSpeed = source.readInt();
    }

    @Override
    public final String toString() {
        // Formats with the default locale, so the digits in the output can differ by device
        // language.
        return String.format(Locale.getDefault(),
                "[WeatherForecast] timestamp: %1$d, temperature: %2$d, " +
                "precipitationProbability: %3$d, iconNumber: %4$d, windBearing: %5$d, windSpeed: %6$d",
                timestamp, temperature, precipitationProbability, iconNumber,
                windBearing, windSpeed);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeByte(temperature);
        // Both shorts go out as ints; a probability of 40 is written as int 40 and the (short)
        // cast on read gives 40 again, with no loss because the value started as a short.
        dest.writeInt(precipitationProbability);
        dest.writeInt(iconNumber);
        dest.writeInt(windBearing);
        dest.writeInt(windSpeed);
    }

    public static final Creator<WeatherForecast> CREATOR = new Creator<WeatherForecast>() {
        @Override
        public WeatherForecast createFromParcel(Parcel source) {
            return new WeatherForecast(source);
        }

        @Override
        public WeatherForecast[] newArray(int size) {
            return new WeatherForecast[size];
        }
    };
}
