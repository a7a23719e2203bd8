/*
 * Carries one weather alert between Android components as a Parcelable. The only constructor
 * rebuilds the fields from a Parcel, and writeToParcel writes them back in the same order. The
 * severity enum travels as its name string, so a null severity comes back as null.
 */
package com.garmin.android.deviceinterface.capabilities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garmin.fit.WeatherSeverity;

import java.util.Locale;

/**
 * An object representing the data in a weather alert
 */
public class WeatherAlert implements Parcelable {

    public final String reportId;
    public final long issueTime;
    public final long expireTime;
    public final short alertEnumNumber;
    public final WeatherSeverity severity;

    /**
     * Reads must follow the exact order and types used by writeToParcel; moving any read would
     * shift every later field and misread them.
     */
    public WeatherAlert(Parcel source) {
        this.reportId = source.readString();
        this.issueTime = source.readLong();
        this.expireTime = source.readLong();
        this.alertEnumNumber = (short) source.readInt();
        String alertSeverity = source.readString();
        // A null or empty name yields null; any other name goes through valueOf, which throws for
        // a name that is not a WeatherSeverity constant.
        this.severity = !TextUtils.isEmpty(alertSeverity) ? WeatherSeverity.valueOf(alertSeverity) : null;
    }

    @Override
    public final String toString() {
        return String.format(Locale.getDefault(),
                "[WeatherAlert] reportId: %1$s, issueTime: %2$d, expireTime: %3$d, " +
                "alertEnumNumber: %4$d, severity: %5$s",
                reportId, issueTime, expireTime, alertEnumNumber,
                severity != null ? severity.name() : null);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportId);
        dest.writeLong(issueTime);
        dest.writeLong(expireTime);
        // The short is widened to an int here and cast back to short on read, so its value is
        // kept.
        dest.writeInt(alertEnumNumber);
        dest.writeString(severity != null ? severity.name() : null);
    }

    public static final Creator<WeatherAlert> CREATOR = new Creator<WeatherAlert>() {
        @Override
        public WeatherAlert createFromParcel(Parcel source) {
            return new WeatherAlert(source);
        }

        @Override
        public WeatherAlert[] newArray(int size) {
            return new WeatherAlert[size];
        }
    };
}
