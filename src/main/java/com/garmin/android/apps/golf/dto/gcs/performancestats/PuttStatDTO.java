/*
 * Carries a round count, an average putts per hole, a Boolean flag and an array of PuttOutcomeDTO,
 * and moves them through a Parcel. Each field is a one-byte flag followed by its value. The public
 * constructor reads the four fields in the order writeToParcel writes them.
 */
package com.garmin.android.apps.golf.dto.gcs.performancestats;

import android.os.Parcel;
import android.os.Parcelable;

public class PuttStatDTO implements Parcelable {

    public Short                          numberOfRounds;
    public Float                          avgPuttsPerHole;
    /**
     * Defaults to FALSE. On read, a 0 flag leaves this default in place, so a null that was
     * written arrives as FALSE.
     */
    public Boolean                        usingClubtrack = Boolean.FALSE;
    public PuttOutcomeDTO[]               puttOutcomes;

    public static final Creator<PuttStatDTO> CREATOR = new Creator<PuttStatDTO>() {
        public PuttStatDTO createFromParcel(final Parcel source)
        {
            return new PuttStatDTO(source);
        }

        public PuttStatDTO[] newArray(final int size)
        {
            return new PuttStatDTO[size];
        }
    };

    public PuttStatDTO() {}

    /**
     * Any field whose flag byte is not 1 keeps its initial value, which is null for every field
     * except usingClubtrack.
     */
    public PuttStatDTO(final Parcel in) {
        if (in.readByte() == 1) {
            this.numberOfRounds = (Short)in.readValue(Short.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.avgPuttsPerHole = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.usingClubtrack = (Boolean)in.readValue(Boolean.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            // Each element is rebuilt by PuttOutcomeDTO.CREATOR, which reads that class's own mix
            // of int and byte flags.
            this.puttOutcomes = in.createTypedArray(PuttOutcomeDTO.CREATOR);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (numberOfRounds != null) {
            dest.writeByte((byte)1);
            dest.writeValue(numberOfRounds);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (avgPuttsPerHole != null) {
            dest.writeByte((byte)1);
            // writeValue adds a type tag, which the constructor relies on when it casts the result
            // of readValue to Float.
            dest.writeValue(avgPuttsPerHole);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (usingClubtrack != null) {
            dest.writeByte((byte)1);
            dest.writeValue(usingClubtrack);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (puttOutcomes != null) {
            dest.writeByte((byte)1);
            // writeTypedArray calls each PuttOutcomeDTO's writeToParcel with the same flags value.
            dest.writeTypedArray(puttOutcomes, flags);
        }
        else {
            dest.writeByte((byte)0);
        }
    }

}
