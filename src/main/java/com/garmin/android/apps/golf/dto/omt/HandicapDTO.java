/*
 * Holds a handicap value and its type for a named tee box, and parcels the three fields in a fixed
 * order. That order is Handicap, Type, then TeeboxName, which differs from the order in which the
 * fields are declared.
 */
package com.garmin.android.apps.golf.dto.omt;

import android.os.Parcel;
import android.os.Parcelable;

public class HandicapDTO implements Parcelable {
    public String TeeboxName;
    /**
     * Boxed and nullable; writeValue and readValue carry a null Handicap through the parcel.
     */
    public Short Handicap;
    public String Type;

    //-----------------------------------------
    // Constructor
    //-----------------------------------------

    public HandicapDTO() {
        super();
    }

    //-----------------------------------------
    // toString
    //-----------------------------------------

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HandicapDTO{");
        sb.append("Handicap=").append(Handicap);
        sb.append(", Type='").append(Type).append('\'');
        sb.append(", TeeboxName='").append(TeeboxName).append('\'');
        sb.append('}');
        return sb.toString();
    }
    //-----------------------------------------
    // Start: Parcelable
    //-----------------------------------------

    public HandicapDTO(Parcel in) {
        // Must read in the same order as writeToParcel: Handicap, Type, then TeeboxName. Swapping
        // the two string reads would exchange their values without any error.
        Handicap = (Short) in.readValue(Short.class.getClassLoader());
        Type = in.readString();
        TeeboxName = in.readString();
    }

    public static final Creator<HandicapDTO> CREATOR = new Creator<HandicapDTO>() {
        @Override
        public HandicapDTO createFromParcel(Parcel in) {
            // Rebuilds an instance through the Parcel constructor.
            return new HandicapDTO(in);
        }

        @Override
        public HandicapDTO[] newArray(int size) {
            return new HandicapDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor's read order; changing one requires changing the other.
        dest.writeValue(Handicap);
        dest.writeString(Type);
        dest.writeString(TeeboxName);
    }

    //-----------------------------------------
    // End: Parcelable
    //-----------------------------------------
}
