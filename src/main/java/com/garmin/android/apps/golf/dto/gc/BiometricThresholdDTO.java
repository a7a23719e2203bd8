/*
 * Carries one dated threshold measurement, made of a timestamp, a value and a sample id, across a
 * Parcel, nested inside BiometricProfileDTO. The Joda DateTime travels by Java serialization, and
 * the boxed value and id go through writeValue and readValue so that nulls are kept, in one fixed
 * order shared by writeToParcel and the Parcel constructor.
 */
package com.garmin.android.apps.golf.dto.gc;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

public class BiometricThresholdDTO implements Parcelable {

    public static final Creator<BiometricThresholdDTO> CREATOR =
        new Creator<BiometricThresholdDTO>() {
            public BiometricThresholdDTO createFromParcel(Parcel source) {
                return new BiometricThresholdDTO(source);
            }

            public BiometricThresholdDTO[] newArray(int size) {
                return new BiometricThresholdDTO[size];
            }
        };

    public DateTime bioDate;
    public Double value;
    public Long sampleId;

    public BiometricThresholdDTO() {
        super();
    }

    public BiometricThresholdDTO(Parcel in) {
        // The date is read back as a whole serialized object, and a null bioDate round-trips as
        // null.
        bioDate = (DateTime) in.readSerializable();
        value = (Double) in.readValue(Double.class.getClassLoader());
        sampleId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BiometricThresholdDTO{");
        builder.append("bioDate='").append(bioDate).append('\'');
        builder.append(", value=").append(value);
        builder.append(", sampleId=").append(sampleId);
        builder.append('}');
        return builder.toString();
    }

    /**
     * These three writes are the wire format, so the Parcel constructor must read the same fields
     * in the same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(bioDate);
        dest.writeValue(value);
        dest.writeValue(sampleId);
    }
}
