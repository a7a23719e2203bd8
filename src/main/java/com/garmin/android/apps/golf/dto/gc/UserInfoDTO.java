/*
 * Holds account details (birth date, gender, email, locale and time zone) and parcels them field
 * by field. The Joda DateTime and DateTimeZone values are written with writeSerializable and read
 * back with readSerializable, and strings use writeString. The constructor reads in the same order
 * writeToParcel writes, so a change to one must be made in the other.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class UserInfoDTO implements Parcelable {

    public DateTime birthDate;
    public String genderType;
    public String email;
    public String locale;
    public DateTimeZone timeZone;

    public UserInfoDTO() {

    }

    /**
     * Each cast assumes the serialized objects come back in the written order, and null entries
     * come back as null.
     */
    public UserInfoDTO(Parcel in) {
        birthDate = (DateTime) in.readSerializable();
        genderType = in.readString();
        email = in.readString();
        locale = in.readString();
        timeZone = (DateTimeZone) in.readSerializable();
    }

    public static final Creator<UserInfoDTO> CREATOR = new Creator<UserInfoDTO>() {
        @Override
        public UserInfoDTO createFromParcel(Parcel in) {
            return new UserInfoDTO(in);
        }

        @Override
        public UserInfoDTO[] newArray(int size) {
            return new UserInfoDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "UserInfoDTO{" +
                "birthDate='" + birthDate + '\'' +
                ", genderType='" + genderType + '\'' +
                ", email='" + email + '\'' +
                ", locale='" + locale + '\'' +
                ", timeZone='" + timeZone + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(birthDate);
        dest.writeString(genderType);
        dest.writeString(email);
        dest.writeString(locale);
        dest.writeSerializable(timeZone);
    }
}
