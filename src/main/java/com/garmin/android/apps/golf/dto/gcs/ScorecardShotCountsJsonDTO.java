/*
 * Carries one nullable array of boxed Short shot counts across a Parcel. writeToParcel writes a
 * presence byte, and then, only when the array is non-null, writes it with writeArray. The private
 * constructor reads the byte and, on 0x01, rebuilds a Short[] from the generic Object[] that
 * readArray returns.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ScorecardShotCountsJsonDTO implements Parcelable {

    public ScorecardShotCountsJsonDTO() {
    }

    private ScorecardShotCountsJsonDTO(Parcel in) {
        if (in.readByte() == 0x01) {
            // readArray always yields an Object[], so copy it into a Short[]
            Object[] values = in.readArray(Short.class.getClassLoader());
            // Arrays.copyOf with Short[].class builds a real Short[]. Each element must be a Short
            // or null, or the copy throws ArrayStoreException.
            shotCounts = values != null ? Arrays.copyOf(values, values.length, Short[].class) : null;
        } else {
            shotCounts = null;
        }
    }

    public static final Creator<ScorecardShotCountsJsonDTO> CREATOR = new Creator<ScorecardShotCountsJsonDTO>() {
        @Override
        public ScorecardShotCountsJsonDTO createFromParcel(Parcel in) {
            return new ScorecardShotCountsJsonDTO(in);
        }

        @Override
        public ScorecardShotCountsJsonDTO[] newArray(int size) {
            return new ScorecardShotCountsJsonDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Short[] shotCounts;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (shotCounts == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeArray records the length and writes each element with a type tag through
            // writeValue, so null entries inside the array also survive.
            dest.writeArray(shotCounts);
        }
    }
}
