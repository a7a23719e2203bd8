/*
 * Holds one par value and its type string. Gson fills it as an element of HoleDTO.Pars, and
 * HoleDTO parcels it as a typed array.
 */
package com.garmin.android.apps.golf.dto.omt;

import android.os.Parcel;
import android.os.Parcelable;

public class ParDTO implements Parcelable {

    public Short Par;

    public String Type;

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object.
     */
    @Override
    public String toString() {
        return "ParDTO{" +
            "Par=" + Par +
            ", Type='" + Type + '\'' +
            '}';
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads Par and then Type, so both sides must keep this order.
        // writeValue lets a null Par come back as null.
        dest.writeValue(this.Par);
        dest.writeString(this.Type);
    }

    public ParDTO() {
    }

    public ParDTO(Parcel in) {
        this.Par = (Short) in.readValue(Short.class.getClassLoader());
        this.Type = in.readString();
    }

    public static final Creator<ParDTO> CREATOR = new Creator<ParDTO>() {
        @Override
        public ParDTO createFromParcel(Parcel source) {return new ParDTO(source);}

        @Override
        public ParDTO[] newArray(int size) {return new ParDTO[size];}
    };
}
