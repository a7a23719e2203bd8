/*
 * Holds one golf hole's data: its number, par and handicap arrays, pin coordinates, distance from
 * the longest tee and image URLs. Gson fills it from JSON, and the SerializedName annotations map
 * the keys PinLatitude, PinLongitude and Image3DDownloadUrl onto fields with different names.
 * Parcelable lets it be passed between Android components; writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.garmin.android.apps.golf.dto.omt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class HoleDTO implements Parcelable {

    public Float DistanceFromLongestTee;

    public Short Number;

    public ParDTO[] Pars;

    public HandicapDTO[] Handicaps;

    @SerializedName("PinLatitude")
    public Integer PinLatitudeSemiCircle;

    @SerializedName("PinLongitude")
    public Integer PinLongitudeSemiCircle;

    public String ImageUrlHighDef;

    @SerializedName("Image3DDownloadUrl")
    public String ImageUrl3D;

    /**
     * Gives the hole number 9 higher, so hole 3 becomes 12. Unboxing Number throws
     * NullPointerException when it is null.
     */
    public Short convertToBackNineHoleNumber() {
        return (short) (Number + 9);
    }
    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object.
     */
    @Override
    public String toString() {

        return "HoleDTO{" +
            "DistanceFromLongestTee=" + DistanceFromLongestTee +
            ", Number=" + Number +
            ", Pars=" + Arrays.toString(Pars) +
            ", Handicaps=" + Arrays.toString(Handicaps) +
            ", PinLatitudeSemiCircle=" + PinLatitudeSemiCircle +
            ", PinLongitudeSemiCircle=" + PinLongitudeSemiCircle +
            ", ImageUrlHighDef='" + ImageUrlHighDef + '\'' +
            ", Image3DDownloadUrl='" + ImageUrl3D + '\'' +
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
        // Fields go out in this order, not in declaration order, and the Parcel constructor reads
        // them back in exactly this order. writeValue lets null boxed values come back as null.
        dest.writeValue(this.Number);
        dest.writeTypedArray(this.Pars, flags);
        dest.writeTypedArray(this.Handicaps, flags);
        dest.writeValue(this.PinLatitudeSemiCircle);
        dest.writeValue(this.PinLongitudeSemiCircle);
        dest.writeValue(this.DistanceFromLongestTee);
        dest.writeString(this.ImageUrlHighDef);
        dest.writeString(this.ImageUrl3D);
    }

    public HoleDTO() {
    }

    public HoleDTO(Parcel in) {
        this.Number = (Short) in.readValue(Short.class.getClassLoader());
        // The ParDTO and HandicapDTO CREATORs rebuild the arrays that writeTypedArray wrote.
        this.Pars = in.createTypedArray(ParDTO.CREATOR);
        this.Handicaps = in.createTypedArray(HandicapDTO.CREATOR);
        this.PinLatitudeSemiCircle = (Integer) in.readValue(Integer.class.getClassLoader());
        this.PinLongitudeSemiCircle = (Integer) in.readValue(Integer.class.getClassLoader());
        this.DistanceFromLongestTee = (Float) in.readValue(Float.class.getClassLoader());
        this.ImageUrlHighDef = in.readString();
        this.ImageUrl3D = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild a HoleDTO, or an array of them, from a Parcel.
     */
    public static final Creator<HoleDTO> CREATOR = new Creator<HoleDTO>() {
        @Override
        public HoleDTO createFromParcel(Parcel source) {return new HoleDTO(source);}

        @Override
        public HoleDTO[] newArray(int size) {return new HoleDTO[size];}
    };
}
