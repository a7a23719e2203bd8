/*
 * Holds a user's body measurements and fitness values and carries them between Android components
 * through a Parcel. The Parcel constructor reads the nine fields in exactly the order
 * writeToParcel writes them, matching them by position and not by name, so the two methods must
 * always change together. Boxed numbers go through writeValue and readValue so that a null
 * survives the trip. The three threshold objects are nested parcelables that write and read
 * themselves, and toString prints every field for logging.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

public class BiometricProfileDTO implements Parcelable {

    /**
     * Android rebuilds instances through this creator, which delegates to the Parcel constructor;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<BiometricProfileDTO> CREATOR =
        new Creator<BiometricProfileDTO>() {
            public BiometricProfileDTO createFromParcel(Parcel source) {
                return new BiometricProfileDTO(source);
            }

            public BiometricProfileDTO[] newArray(int size) {
                return new BiometricProfileDTO[size];
            }
        };
    public String userId;
    public Double height;
    public Double weight;
    public Double vo2Max;
    public Double vo2MaxCycling;
    public Integer activityClass;
    public BiometricThresholdDTO lactateThresholdSpeed;
    public BiometricThresholdDTO lactateThresholdHeartRateCycling;
    public BiometricThresholdDTO functionalThresholdPower;

    public BiometricProfileDTO() {
        super();
    }

    /**
     * readValue gives back null where a null was written, so an absent measurement stays null and
     * does not turn into 0.
     */
    public BiometricProfileDTO(Parcel in) {
        userId = in.readString();
        height = (Double) in.readValue(Double.class.getClassLoader());
        weight = (Double) in.readValue(Double.class.getClassLoader());
        vo2Max = (Double) in.readValue(Double.class.getClassLoader());
        vo2MaxCycling = (Double) in.readValue(Double.class.getClassLoader());
        activityClass = (Integer) in.readValue(Integer.class.getClassLoader());
        // readParcelable returns null when writeParcelable was given null, so a missing threshold
        // is restored as null.
        lactateThresholdSpeed = (BiometricThresholdDTO) in.readParcelable(BiometricThresholdDTO.class.getClassLoader());
        lactateThresholdHeartRateCycling = (BiometricThresholdDTO) in.readParcelable(BiometricThresholdDTO.class.getClassLoader());
        functionalThresholdPower = (BiometricThresholdDTO) in.readParcelable(BiometricThresholdDTO.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BiometricProfileDTO{");
        builder.append("userId='").append(userId).append('\'');
        builder.append(", height=").append(height);
        builder.append(", weight=").append(weight);
        builder.append(", vo2Max=").append(vo2Max);
        builder.append(", vo2MaxCycling=").append(vo2MaxCycling);
        builder.append(", activityClass=").append(activityClass);
        builder.append(", lactateThresholdSpeed=").append(lactateThresholdSpeed);
        builder.append(", lactateThresholdHeartRateCycling=").append(lactateThresholdHeartRateCycling);
        builder.append(", functionalThresholdPower=").append(functionalThresholdPower);
        builder.append('}');
        return builder.toString();
    }

    /**
     * The sequence of writes here is the wire format that the Parcel constructor reads back one
     * position at a time.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeValue(height);
        dest.writeValue(weight);
        dest.writeValue(vo2Max);
        dest.writeValue(vo2MaxCycling);
        dest.writeValue(activityClass);
        // The flags are passed on so each nested threshold is written under the same write context
        // as this object.
        dest.writeParcelable(lactateThresholdSpeed, flags);
        dest.writeParcelable(lactateThresholdHeartRateCycling, flags);
        dest.writeParcelable(functionalThresholdPower, flags);
    }
}
