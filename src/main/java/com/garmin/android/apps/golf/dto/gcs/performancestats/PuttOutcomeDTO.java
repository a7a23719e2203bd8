/*
 * Holds one putting outcome made of two strings, a Float percentage and a Short hole count, and
 * moves it through a Parcel with presence flags. The two strings use int flags through writeInt
 * and readInt, while percentage and numHoles use byte flags. The reader must use the matching
 * width for each field, or every read after the mismatch is misaligned.
 */
package com.garmin.android.apps.golf.dto.gcs.performancestats;

import android.os.Parcel;
import android.os.Parcelable;

public class PuttOutcomeDTO implements Parcelable {

    public String distanceTier;
    public String numPutt;
    public Float  percentage;
    public Short  numHoles;

    public static final Creator<PuttOutcomeDTO> CREATOR = new Creator<PuttOutcomeDTO>() {
        public PuttOutcomeDTO createFromParcel(final Parcel source)
        {
            return new PuttOutcomeDTO(source);
        }

        public PuttOutcomeDTO[] newArray(final int size)
        {
            return new PuttOutcomeDTO[size];
        }
    };

    public PuttOutcomeDTO() {}

    private PuttOutcomeDTO(final Parcel in)
    {
        // An int flag of 1 means a string follows. Any other value leaves distanceTier null.
        if (in.readInt() == 1) {
            this.distanceTier = in.readString();
        }
        if (in.readInt() == 1) {
            this.numPutt = in.readString();
        }
        if (in.readByte() == 1) {
            // readFloat reads the bare float that writeFloat wrote, with no type tag, and it is
            // boxed into the Float field.
            this.percentage = in.readFloat();
        }
        if (in.readByte() == 1) {
            // Unlike percentage, numHoles goes through readValue, so a type tag sits before the
            // number.
            this.numHoles = (Short)in.readValue(Short.class.getClassLoader());
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if (this.distanceTier != null) {
            dest.writeInt(1);
            dest.writeString(this.distanceTier);
        }
        else {
            dest.writeInt(0);
        }
        if (this.numPutt != null) {
            dest.writeInt(1);
            dest.writeString(this.numPutt);
        }
        else {
            dest.writeInt(0);
        }
        if (percentage != null) {
            dest.writeByte((byte)1);
            // This branch runs only for a non-null percentage, so unboxing cannot throw.
            dest.writeFloat(this.percentage);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (numHoles != null) {
            dest.writeByte((byte)1);
            // writeValue stores the Short with its type tag so that readValue can return a Short.
            dest.writeValue(numHoles);
        }
        else {
            dest.writeByte((byte)0);
        }

    }

}
