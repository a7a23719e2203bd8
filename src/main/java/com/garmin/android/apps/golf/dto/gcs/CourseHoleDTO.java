/*
 * Describes one hole with four boxed numbers, any of which may be null. writeToParcel puts a
 * presence byte before each value in the order number, par, handicap, distance. The Parcel
 * constructor reads them back in that same order and leaves a field null when its flag is not 1.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hole data
 */
public class CourseHoleDTO implements Parcelable {
    public Short number;
    public Short par;
    public Short handicap;
    public Float distance;

    public static final Creator<CourseHoleDTO> CREATOR = new Creator<CourseHoleDTO>() {
        @Override
        public CourseHoleDTO createFromParcel(Parcel in) {
            return new CourseHoleDTO(in);
        }

        @Override
        public CourseHoleDTO[] newArray(int size) {
            return new CourseHoleDTO[size];
        }
    };

    public CourseHoleDTO() {}

    public CourseHoleDTO(Parcel in) {
        if (in.readByte() == 1) {
            // readValue returns the boxed object with its original type, so the cast to Short
            // matches what writeValue stored.
            number = (Short) in.readValue(Short.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            par = (Short) in.readValue(Short.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            handicap = (Short) in.readValue(Short.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            distance = (Float) in.readValue(Float.class.getClassLoader());
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A null field is written as a lone 0 byte; for example, par 4 with the other fields null
     * gives 0, then 1 and the tagged Short 4, then 0, 0.
     */
    public void writeToParcel(Parcel dst, int flags) {
        if (number != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(number);
        } else {
            dst.writeByte((byte) 0);
        }
        if (par != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(par);
        } else {
            dst.writeByte((byte) 0);
        }
        if (handicap != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(handicap);
        } else {
            dst.writeByte((byte) 0);
        }
        if (distance != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(distance);
        } else {
            dst.writeByte((byte) 0);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("CourseHoleDTO").append('{');
        builder.append("Number").append('=').append(number).append(", ");
        builder.append("Par").append('=').append(par).append(", ");
        builder.append("Handicap").append('=').append(handicap).append(", ");
        // Only distance is wrapped in quotes, giving output such as CourseHoleDTO{Number=1, Par=4,
        // Handicap=null, Distance='350.0'}.
        builder.append("Distance").append("='").append(distance).append("'");
        builder.append('}');

        return builder.toString();
    }
}
