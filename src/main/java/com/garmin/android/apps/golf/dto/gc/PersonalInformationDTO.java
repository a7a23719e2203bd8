/*
 * Bundles a user's account info, biometric profile, time zone, locale, gender and birth date so
 * they can pass through a Parcel, and derives an age from the birth date. The nested DTOs are
 * written as parcelables, and the Joda zone and birth date are written by Java serialization, in
 * one fixed order that the Parcel constructor reads back. getAge works from birthDate and the
 * current clock each time it is called, so its result changes over time and is never stored.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.Years;

public class PersonalInformationDTO implements Parcelable {

    public static final Creator<PersonalInformationDTO> CREATOR =
        new Creator<PersonalInformationDTO>() {
            public PersonalInformationDTO createFromParcel(Parcel source) {
                return new PersonalInformationDTO(source);
            }

            public PersonalInformationDTO[] newArray(int size) {
                return new PersonalInformationDTO[size];
            }
        };
    public UserInfoDTO userInfo;
    public BiometricProfileDTO biometricProfile;
    public DateTimeZone timeZone;
    public String locale;
    public String gender;
    public DateTime birthDate;

    public PersonalInformationDTO() {
        super();
    }

    public PersonalInformationDTO(Parcel in) {
        userInfo = in.readParcelable(UserInfoDTO.class.getClassLoader());
        biometricProfile = in.readParcelable(BiometricProfileDTO.class.getClassLoader());
        timeZone = (DateTimeZone) in.readSerializable();
        locale = in.readString();
        gender = in.readString();
        birthDate = (DateTime) in.readSerializable();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns null when no birth date is known. Otherwise it counts only whole, completed years
     * from birthDate to now and drops any partial year: one day before the 30th birthday gives 29,
     * and on the birthday it gives 30.
     */
    public Integer getAge() {
        Integer age = null;
        if (null != birthDate) {
            // new LocalDate() is today in the default zone, and toDateTimeAtCurrentTime adds the
            // present time of day, which gives an instant that can be compared with birthDate.
            age = Years.yearsBetween(birthDate, new LocalDate().toDateTimeAtCurrentTime()).getYears();
        }
        return age;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PersonalInformationDTO{");
        builder.append("userInfo='").append(userInfo).append('\'');
        builder.append(", biometricProfile='").append(biometricProfile).append('\'');
        builder.append(", timeZone='").append(timeZone).append('\'');
        builder.append(", locale='").append(locale).append('\'');
        builder.append(", gender='").append(gender).append('\'');
        builder.append(", birthDate='").append(birthDate).append('\'');
        builder.append('}');
        return builder.toString();
    }

    /**
     * This order must match the Parcel constructor. A null nested object or serializable is
     * written as a null marker and is read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(biometricProfile, flags);
        dest.writeSerializable(timeZone);
        dest.writeString(locale);
        dest.writeString(gender);
        dest.writeSerializable(birthDate);
    }
}
