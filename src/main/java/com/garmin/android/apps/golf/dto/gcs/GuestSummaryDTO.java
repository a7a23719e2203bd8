/*
 * Parcels a guest's name and three Integer scores with one presence byte per field, 0 for null or
 * 1 when the value follows, and the private constructor reads them back in the same order. The
 * name goes through writeString and readString, while the scores use writeValue and readValue,
 * which record their own type tag.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * Parcelable score summary of a guest.
 */
public class GuestSummaryDTO implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because the name uses writeString, the constructor must call readString at the same
        // position rather than readValue.
        if (name == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeString(name);
        }
        if (scoreWithHandicap == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeValue(scoreWithHandicap);
        }
        if (scoreWithoutHandicap == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeValue(scoreWithoutHandicap);
        }
        if (typeScore == null) {
            dest.writeByte((byte) (0));
        }
        else {
            dest.writeByte((byte) (1));
            dest.writeValue(typeScore);
        }
    }

    /**
     * Parcel.readParcelable and createTypedArray look up this field to rebuild instances of this
     * type.
     */
    public static final Parcelable.Creator<GuestSummaryDTO> CREATOR = new Parcelable.Creator<GuestSummaryDTO>() {
        public GuestSummaryDTO createFromParcel(Parcel in) {
            return new GuestSummaryDTO(in);
        }

        public GuestSummaryDTO[] newArray(int size) {
            return (new GuestSummaryDTO[size]);
        }

    };

    public String name;
    public Integer scoreWithHandicap;
    public Integer scoreWithoutHandicap;
    public Integer typeScore;

    public GuestSummaryDTO() {
        super();
    }

    private GuestSummaryDTO(Parcel in) {
        super();

        // A presence byte of 0 skips the read entirely, so the field stays null instead of being
        // read as an empty value.
        if (in.readByte() == 1) {
            this.name = ((String) in.readString());
        }
        if (in.readByte() == 1) {
            this.scoreWithHandicap = ((Integer) in.readValue((Integer.class.getClassLoader())));
        }
        if (in.readByte() == 1) {
            this.scoreWithoutHandicap = ((Integer) in.readValue((Integer.class.getClassLoader())));
        }
        if (in.readByte() == 1) {
            this.typeScore = ((Integer) in.readValue((Integer.class.getClassLoader())));
        }
    }

}
