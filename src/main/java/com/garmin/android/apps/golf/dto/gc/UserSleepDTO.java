/*
 * Holds sleep and wake times as nullable Long values and parcels them in that order with
 * writeValue, which tags each value so that null survives the round trip. The Parcel constructor
 * reads them back with readValue in the same order, and the no-argument constructor at the end
 * leaves both null.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSleepDTO implements Parcelable {

    public Long sleepTime;
    public Long wakeTime;

    public UserSleepDTO(Parcel in) {
        sleepTime = (Long)in.readValue(Long.class.getClassLoader());
        wakeTime = (Long)in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<UserSleepDTO> CREATOR = new Creator<UserSleepDTO>() {
        @Override
        public UserSleepDTO createFromParcel(Parcel in) {
            return new UserSleepDTO(in);
        }

        @Override
        public UserSleepDTO[] newArray(int size) {
            return new UserSleepDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "UserSleepDTO{" +
                "sleepTime=" + sleepTime +
                ", wakeTime=" + wakeTime +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sleepTime);
        dest.writeValue(wakeTime);
    }

    public UserSleepDTO() {

    }
}
