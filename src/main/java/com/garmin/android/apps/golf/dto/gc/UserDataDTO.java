/*
 * Holds a user's body data along with unit and display preferences, and passes them between
 * Android components as a Parcelable. The parcel stores values without names, so writeToParcel and
 * the Parcel constructor must visit the fields in the same order, and a new field has to be added
 * at the same position in both. Boxed numbers go through writeValue, which records a type tag so a
 * null round-trips. birthDate travels as a serialized LocalDate.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.LocalDate;

public class UserDataDTO implements Parcelable {

    public String gender;
    public Double weight;
    public Double height;
    public String timeFormat;
    public LocalDate birthDate;
    public String measurementSystem;
    public Integer activityLevel;
    public String handedness;
    public Double vo2MaxRunning;
    public Double vo2MaxCycling;
    public String golfDistanceUnit;
    public String golfElevationUnit;
    public String golfSpeedUnit;
    public String virtualCaddieSource;

    public UserDataDTO() {

    }

    /**
     * Each readValue passes the class loader of its target type. Each cast assumes the entry
     * written for that field at the same position, so a mismatched order would throw
     * ClassCastException here.
     */
    public UserDataDTO(Parcel in) {
        gender = in.readString();
        weight = (Double) in.readValue(Double.class.getClassLoader());
        height = (Double) in.readValue(Double.class.getClassLoader());
        timeFormat = in.readString();
        // readSerializable returns null when null was written, so an unset birth date stays null.
        birthDate = (LocalDate) in.readSerializable();
        measurementSystem = in.readString();
        activityLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        handedness = in.readString();
        vo2MaxRunning = (Double) in.readValue(Double.class.getClassLoader());
        vo2MaxCycling = (Double) in.readValue(Double.class.getClassLoader());
        golfDistanceUnit = in.readString();
        golfElevationUnit = in.readString();
        golfSpeedUnit = in.readString();
        virtualCaddieSource = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "UserDataDTO{" +
                "gender='" + gender + '\'' +
                ", weight=" + weight +
                ", height=" + height +
                ", timeFormat='" + timeFormat + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", measurementSystem='" + measurementSystem + '\'' +
                ", activityLevel=" + activityLevel +
                ", handedness='" + handedness + '\'' +
                ", vo2MaxRunning=" + vo2MaxRunning +
                ", vo2MaxCycling=" + vo2MaxCycling +
                ", golfDistanceUnit=" + golfDistanceUnit +
                ", golfElevationUnit=" + golfElevationUnit +
                ", golfSpeedUnit=" + golfSpeedUnit +
                ", virtualCaddieSource=" + virtualCaddieSource +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, which encodes null on its own, so these fields need no
        // separate presence flag.
        dest.writeString(gender);
        dest.writeValue(weight);
        dest.writeValue(height);
        dest.writeString(timeFormat);
        dest.writeSerializable(birthDate);
        dest.writeString(measurementSystem);
        dest.writeValue(activityLevel);
        dest.writeString(handedness);
        dest.writeValue(vo2MaxRunning);
        dest.writeValue(vo2MaxCycling);
        dest.writeString(golfDistanceUnit);
        dest.writeString(golfElevationUnit);
        dest.writeString(golfSpeedUnit);
        dest.writeString(virtualCaddieSource);
    }

    public static final Creator<UserDataDTO> CREATOR = new Creator<UserDataDTO>() {
        @Override
        public UserDataDTO createFromParcel(Parcel in) {
            return new UserDataDTO(in);
        }

        @Override
        public UserDataDTO[] newArray(int size) {
            return new UserDataDTO[size];
        }
    };
}
